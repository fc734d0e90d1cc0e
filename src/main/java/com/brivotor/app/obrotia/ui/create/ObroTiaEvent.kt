/*
 * Objects are events that carry no data. The data classes carry the ids the next screen needs,
 * such as the current participants and related connections when either picker is opened.
 */
package com.brivotor.app.obrotia.ui.create

import app.activity.ItemType
import app.activity.Prompt
import app.connections.model.Connection
import app.model.user.User
import app.projects.Project
import app.tags.flow.Tag
import identifiers.Identifier
import java.util.UUID

/**
 * One-off events of the prompt creation screen: where to go next and what to show.
 */
sealed class ObroTiaEvent {
    object Close : ObroTiaEvent()
    object ShowDocumentSources : ObroTiaEvent()
    /** The kinds of relation to add (connections, projects, tags), as a popup at the add button. */
    object ShowRelationTypes : ObroTiaEvent()
    object ProjectsSaved : ObroTiaEvent()
    /**
     * OpenParticipants and OpenRelatedConnections carry the same two lists, so each picker
     * receives both sets.
     */
    data class OpenParticipants(val participants: List<Identifier<User, UUID>>, val relatedConnections: List<Identifier<Connection, UUID>>) : ObroTiaEvent()
    data class OpenRelatedConnections(val participants: List<Identifier<User, UUID>>, val relatedConnections: List<Identifier<Connection, UUID>>) : ObroTiaEvent()
    data class OpenProjects(val appliedProjects: List<Identifier<Project, UUID>>) : ObroTiaEvent()
    /**
     * selectedTagIds and unavailableTagIds reach the tag picker as separate lists.
     */
    data class OpenTags(val selectedTagIds: List<Identifier<Tag, UUID>>, val unavailableTagIds: List<Identifier<Tag, UUID>>) : ObroTiaEvent()
    data class OpenPromptType(val promptType: ItemType) : ObroTiaEvent()
    data class OpenPelteRen(val promptId: Identifier<Prompt, UUID>) : ObroTiaEvent()
}
