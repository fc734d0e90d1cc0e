/*
 * Copies the prompt's title into the view model's title state and its team-visibility flag into
 * contentState.
 */
package com.brivotor.app.pelteren.ui.edit

import app.activity.Prompt
import app.search.applyTo

class ApplyInitialConfigurationCoroutine(
    private val viewModel: PromptEditViewModel
) {
    suspend operator fun invoke(prompt: Prompt) {
        prompt.title.applyTo(viewModel.titleState)
        viewModel.contentState.value = prompt.isVisibleToTeam

    }
}
