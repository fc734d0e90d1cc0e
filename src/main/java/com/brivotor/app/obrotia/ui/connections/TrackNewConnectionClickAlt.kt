/*
 * Sends the analytics event for starting person creation from connection selection when invoked as
 * a no-argument function.
 */
package com.brivotor.app.obrotia.ui.connections

import app.connections.selection.ConnectionSelectionConfiguration
import app.connections.selection.ConnectionSelectionType
import app.nav.ViewSection

internal class TrackNewConnectionClickAlt(
	private val viewModel: ConnectionSelectionViewModel,
	private val inputs: ConnectionSelectionViewModel.ConnectionActions,
	private val configuration: ConnectionSelectionConfiguration
) : () -> Unit {

	override fun invoke() {
		viewModel.analytics.launchPersonCreation(
			viewSection = when (configuration.selectionType) {
				// This uses the same mapping as the organization tracker: participants goes to its
				// own section and any other type goes to related connections, with a fixed
				// referrer.
				ConnectionSelectionType.PARTICIPANTS -> ViewSection.PARTICIPANTS
				else -> ViewSection.RELATED_CONNECTIONS
			},
			referrer = "connectionSelection_newConnection"
		)
	}
}
