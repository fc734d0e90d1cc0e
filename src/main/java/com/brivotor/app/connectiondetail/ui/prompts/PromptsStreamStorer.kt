/*
 * Replaces the view model's prompts with the given list, which PromptsStreamEmitter reads.
 */
package com.brivotor.app.connectiondetail.ui.prompts

import app.activity.Prompt

private class PromptsStreamStorer(
    private val viewModel: ConnectionPromptsViewModel
) {
    suspend operator fun invoke(prompts: List<Prompt>) {
        viewModel.prompts = prompts
    }
}
