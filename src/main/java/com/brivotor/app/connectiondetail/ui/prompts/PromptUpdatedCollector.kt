/*
 * Ignores each emitted string's value and asks the inputs to refresh the connection's prompts on
 * every event.
 */
package com.brivotor.app.connectiondetail.ui.prompts

import kotlinx.coroutines.flow.FlowCollector

internal class PromptUpdatedCollector(
    private val inputs: ConnectionPromptsViewModel.Inputs
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        inputs.refreshConnectionPrompts()
    }
}
