/*
 * Emits the view model's deferredPrompts to the given collector once, and emits nothing while that
 * property is null.
 */
package com.brivotor.app.connectiondetail.ui.prompts

import app.activity.Prompt
import kotlinx.coroutines.flow.FlowCollector

private class DeferredPromptsEmitter(
    private val viewModel: ConnectionPromptsViewModel
) {
    suspend operator fun invoke(
        collector: FlowCollector<List<Prompt>>
    ) {
        viewModel.deferredPrompts?.let { prompts ->
            collector.emit(prompts)
        }
    }
}
