package com.brivotor.app.obrotia.ui.connections

import app.connections.model.Connection

/**
 * Stores the latest connections on the view model.
 */
internal class ConnectionsUpdater(private val viewModel: ConnectionSelectionViewModel) {

	operator fun invoke(items: List<Connection>) {
		// Overwrites the whole selection with the given list, including with an empty list.
		viewModel.selectedConnections = items
	}
}
