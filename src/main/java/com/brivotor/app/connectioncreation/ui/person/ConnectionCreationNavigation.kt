/*
 * Defines the two outcomes that end connection creation: closing the screen, or opening the detail
 * screen of a connection.
 */
package com.brivotor.app.connectioncreation.ui.person

import app.connections.model.Connection
import identifiers.Identifier
import java.util.UUID

sealed interface ConnectionCreationNavigation {
    object CloseNavigation : ConnectionCreationNavigation

    data class NavigateToConnectionDetail(val connectionId: Identifier<Connection, UUID>) : ConnectionCreationNavigation
}
