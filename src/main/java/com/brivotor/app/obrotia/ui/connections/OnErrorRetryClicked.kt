package com.brivotor.app.obrotia.ui.connections

/**
 * Handles the error retry button click.
 */
internal class OnErrorRetryClicked(private val inputs: ConnectionSelectionViewModel.ConnectionActions) {

	suspend operator fun invoke() {
		// Retry reruns the connection sync through the inputs.
		inputs.syncConnections()
	}
}
