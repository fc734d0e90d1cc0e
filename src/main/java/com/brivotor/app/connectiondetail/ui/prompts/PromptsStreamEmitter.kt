/*
 * Emits the view model's current prompts list to the collector, and skips the emit entirely while
 * that property is null.
 */
package com.brivotor.app.connectiondetail.ui.prompts

import app.activity.Prompt
import kotlinx.coroutines.flow.FlowCollector

private class PromptsStreamEmitter(
    private val viewModel: ConnectionPromptsViewModel
) {
    suspend operator fun invoke(
        collector: FlowCollector<List<Prompt>>
    ) {
        viewModel.prompts?.let { prompts ->
            collector.emit(prompts)
        }
    }
}
