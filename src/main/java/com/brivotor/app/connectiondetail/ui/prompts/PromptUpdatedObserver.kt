/*
 * Suspends while collecting the view model's "PromptUpdated" events, refreshing prompts on each
 * through PromptUpdatedCollector.
 */
package com.brivotor.app.connectiondetail.ui.prompts

internal class PromptUpdatedObserver(
    private val viewModel: ConnectionPromptsViewModel,
    private val inputs: ConnectionPromptsViewModel.Inputs
) {
    suspend operator fun invoke() {
        viewModel.events.observe("PromptUpdated").collect(PromptUpdatedCollector(inputs))
    }
}
