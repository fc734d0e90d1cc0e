/*
 * Suspends while collecting the view model's "PromptCreated" events, refreshing prompts on each
 * through PromptCreatedCollector.
 */
package com.brivotor.app.connectiondetail.ui.prompts

internal class PromptCreatedObserver(
    val viewModel: ConnectionPromptsViewModel,
    val inputs: ConnectionPromptsViewModel.Inputs
) {
    suspend operator fun invoke() {
        viewModel.events.observe("PromptCreated").collect(PromptCreatedCollector(inputs))
    }
}
