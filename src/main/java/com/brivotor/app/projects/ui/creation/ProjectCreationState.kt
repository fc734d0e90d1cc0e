/*
 * One-off states for project creation: Cleared, or a request to navigate to related connection
 * selection with the given connection ids.
 */
package com.brivotor.app.projects.ui.creation

import app.connections.model.Connection
import identifiers.Identifier
import java.util.UUID

internal sealed class ProjectCreationState {

    object Cleared : ProjectCreationState()

    data class NavigateToRelatedConnectionSelection(
        val relatedConnections: List<Identifier<Connection, UUID>>,
    ) : ProjectCreationState()
}
