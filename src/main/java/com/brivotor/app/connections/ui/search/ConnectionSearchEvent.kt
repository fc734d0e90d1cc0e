/*
 * Defines the navigation events the connection search view model sends to the activity, each
 * carrying the chosen connection's identifier.
 */
package com.brivotor.app.connections.ui.search

import app.connections.model.Connection
import identifiers.Identifier
import java.util.UUID

sealed class ConnectionSearchEvent {
    data class NavigateToConnectionDetail(val connectionId: Identifier<Connection, UUID>) : ConnectionSearchEvent()
}
