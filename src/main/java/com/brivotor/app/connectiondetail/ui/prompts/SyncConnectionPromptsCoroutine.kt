package com.brivotor.app.connectiondetail.ui.prompts

private class SyncConnectionPromptsCoroutine(
    val viewModel: ConnectionPromptsViewModel
) {
    suspend operator fun invoke() {
        // Nothing to sync until a configuration has been set
        val connectionId = viewModel.configuration.value?.connectionId ?: return
        viewModel.synchronizer.sync(connectionId)
    }
}
