/*
 * Seeds a prompt-state collector with the view model's current prompt and configuration, emitting
 * nothing when either is missing or they disagree.
 */
package com.brivotor.app.pelteren.ui

import app.pelteren.flow.PromptState
import kotlinx.coroutines.flow.FlowCollector

/**
 * At the start of the prompt's state flow, the prompt already loaded (if any, for the current
 * configuration) is emitted first, so the screen does not wait for the repository's next emission.
 */
class PromptStateOnStart(private val viewModel: PelteRenViewModel) : suspend (FlowCollector<PromptState>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<PromptState>) {
        val configuration = viewModel.configuration.value ?: return
        val prompt = viewModel.promptFlow.value ?: return
        // A prompt cached under another configuration's id is not emitted, so the screen never
        // starts with another prompt's state.
        if (prompt.prompt.promptId == configuration.promptId) {
            collector.emit(PromptState(prompt, configuration))
        }
    }
}
