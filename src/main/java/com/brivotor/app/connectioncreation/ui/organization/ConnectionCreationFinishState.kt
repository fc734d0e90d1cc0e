/*
 * The two outcomes that end the creation screen: close it, or open the new connection's detail.
 */
package com.brivotor.app.connectioncreation.ui.organization

import identifiers.Identifier
import app.connections.model.Connection
import java.util.UUID

sealed class ConnectionCreationFinishState {
    object Dismiss : ConnectionCreationFinishState()
    data class NavigateToConnectionDetail(val connectionId: Identifier<Connection, UUID>) : ConnectionCreationFinishState()
}
