/*
 * Handles a tap on a connection cell. Once the participant limit check passes, the tapped
 * identifier is matched against the view model's selected connections. A match is stored as the
 * screen result and closes the screen, while a miss is only logged.
 */
package com.brivotor.app.obrotia.ui.connections

import app.logging3.e
import app.connections.model.Connection
import app.prompt.PromptKeys.obroTiaKey as obroTiaLogger
import com.brivotor.app.obrotia.ui.connections.ConnectionSelectionViewModel.ConnectionActions
import identifiers.Identifier
import java.util.UUID

class ConnectionCellClickHandler(private val actions: ConnectionActions) :
    (Identifier<Connection, UUID>) -> Unit {

    override fun invoke(identifier: Identifier<Connection, UUID>) {
        val viewModel = actions.viewModel
        // Does nothing until a configuration exists.
        val configuration = viewModel.screenState.value ?: return

        actions.guardParticipantLimit(configuration) {
            val connection = viewModel.selectedConnections.firstOrNull { it.connectionId == identifier }
            if (connection == null) {
                obroTiaLogger.e { "Connection selection cell clicked, but not found for $identifier" }
            } else {
                actions.selectConnection(connection)
            }
        }
    }
}
