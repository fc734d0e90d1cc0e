/*
 * Triggers one refresh of the connection's prompts through the inputs each time it is invoked.
 */
package com.brivotor.app.connectiondetail.ui.prompts

internal class SyncPromptsObserver(
    private val inputs: ConnectionPromptsViewModel.Inputs
) {
    suspend operator fun invoke() {
        inputs.refreshConnectionPrompts()
    }
}
