/*
 * Defines the navigation targets the hidden-connections screen emits. Its one case carries the id
 * of the connection to open.
 */
package com.brivotor.app.connections.ui.hidden

import identifiers.Identifier
import app.connections.model.Connection
import java.util.UUID

sealed class HiddenConnectionsDestination {
    data class NavigateToConnectionDetail(val connectionId: Identifier<Connection, UUID>) : HiddenConnectionsDestination()
}
