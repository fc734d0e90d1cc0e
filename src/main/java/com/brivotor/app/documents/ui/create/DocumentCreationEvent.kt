/*
 * One-shot events the creation view model sends to the activity: close the screen, refresh the
 * relations list, or open the project, related-connection or tag picker with the current
 * selection.
 */
package com.brivotor.app.documents.ui.create

import app.connections.model.Connection
import identifiers.Identifier
import app.projects.Project
import app.tags.flow.Tag
import java.util.UUID

sealed interface DocumentCreationEvent {
    data class NavigateToProjectSelection(
        val selectedProjectIds: List<Identifier<Project, UUID>>
    ) : DocumentCreationEvent

    object CloseRequested : DocumentCreationEvent
    object RefreshRelationsList : DocumentCreationEvent
    data class NavigateToRelatedConnectionSelection(
        val relatedConnections: List<Identifier<Connection, UUID>>
    ) : DocumentCreationEvent

    data class NavigateToTagSelection(
        val selectedTagIds: List<Identifier<Tag, UUID>>
    ) : DocumentCreationEvent
}
