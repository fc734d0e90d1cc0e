package com.brivotor.app.projects.ui.creation

import app.connections.model.Connection
import identifiers.Identifier
import java.util.UUID

/**
 * One-off actions the project form asks its screen for; the screen reports each back as consumed.
 */
sealed class ProjectCreationEvent {
    /** Open connection selection; [connectionIds] are the connections related so far. */
    data class AddRelatedConnections(val connectionIds: List<Identifier<Connection, UUID>>) : ProjectCreationEvent()

    /** Scroll the form to its end, where a newly related connection shows. */
    object ScrollToTop : ProjectCreationEvent()
}
