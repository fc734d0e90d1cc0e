/*
 * One-off navigation requests the view model sends the connections activity: open one connection's
 * detail, or open filters.
 */
package com.brivotor.app.connections.ui

import identifiers.Identifier
import app.connections.model.Connection
import java.util.UUID

sealed class ConnectionsEvent {
    data class NavigateToConnectionDetail(
        val connectionId: Identifier<Connection, UUID>
    ) : ConnectionsEvent()

    object NavigateToFilters : ConnectionsEvent()
}
