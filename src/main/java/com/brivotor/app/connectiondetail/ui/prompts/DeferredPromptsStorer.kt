/*
 * Overwrites the view model's deferredPrompts with the given list, which DeferredPromptsEmitter
 * later reads.
 */
package com.brivotor.app.connectiondetail.ui.prompts

import app.activity.Prompt

private class DeferredPromptsStorer(
    val viewModel: ConnectionPromptsViewModel
) {
    suspend operator fun invoke(prompts: List<Prompt>) {
        viewModel.deferredPrompts = prompts
    }
}
