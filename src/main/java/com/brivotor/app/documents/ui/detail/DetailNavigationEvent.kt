/*
 * Defines the navigation requests the document detail screen emits. Each selection event carries
 * the ids already chosen, so the next screen can start from them.
 */
package com.brivotor.app.documents.ui.detail

import app.connections.model.Connection
import identifiers.Identifier
import app.projects.Project
import app.tags.flow.Tag
import java.util.UUID

/**
 * Navigation events for document detail screen
 */
sealed interface DetailNavigationEvent {
    
     object NavigateBack : DetailNavigationEvent
    
    data class NavigateToRelatedConnectionSelection(
        val relatedConnections: List<Identifier<Connection, UUID>>
    ) : DetailNavigationEvent
    
    data class NavigateToProjectSelection(
        val selectedProjectIds: List<Identifier<Project, UUID>>
    ) : DetailNavigationEvent
    
    /**
     * Tag selection also lists ids that cannot be picked, next to the ids already selected.
     */
    data class NavigateToTagSelection(
        val selectedTagIds: List<Identifier<Tag, UUID>>,
        val unavailableTagIds: List<Identifier<Tag, UUID>>
    ) : DetailNavigationEvent
}
