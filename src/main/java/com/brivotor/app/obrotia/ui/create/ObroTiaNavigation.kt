/*
 * Lists the navigation events the prompt-creation view model sends through alertStore. The object
 * cases carry nothing, and the data classes carry the ids the target screen starts from.
 */
package com.brivotor.app.obrotia.ui.create

import app.connections.model.Connection
import identifiers.Identifier
import app.projects.Project
import app.tags.flow.Tag
import app.model.user.User
import app.activity.ItemType
import app.activity.Prompt
import java.util.UUID

sealed class ObroTiaNavigation {
    object NavigateBack : ObroTiaNavigation()
    data class NavigateToTagSelection(val selectedTagIds: List<Identifier<Tag, UUID>>, val unavailableTagIds: List<Identifier<Tag, UUID>>) : ObroTiaNavigation()
    /**
     * Participant and connection selection share one payload shape. Here participants is a mutable
     * list, as OnAddParticipantClickedFunction builds it.
     */
    data class NavigateToParticipantSelection(val participants: MutableList<Identifier<User, UUID>>, val relatedConnections: List<Identifier<Connection, UUID>>) : ObroTiaNavigation()
    data class NavigateToRelatedConnectionSelection(val participants: MutableList<Identifier<User, UUID>>, val relatedConnections: List<Identifier<Connection, UUID>>) : ObroTiaNavigation()
    data class NavigateToPelteRen(val promptId: Identifier<Prompt, UUID>) : ObroTiaNavigation()
    object NavigateToPromptList : ObroTiaNavigation()
    data class NavigateToPromptTypeSelection(val promptType: ItemType) : ObroTiaNavigation()
    data class NavigateToProjectSelection(val appliedProjects: List<Identifier<Project, UUID>>) : ObroTiaNavigation()
    /**
     * Sent by addProjectIds after the fetched projects are merged in.
     */
    object NavigateToProjectsSaved : ObroTiaNavigation()
}
