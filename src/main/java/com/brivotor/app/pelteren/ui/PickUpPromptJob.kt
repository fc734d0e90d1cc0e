/*
 * Picks up the prompt through pickUpActionCoroutine on promptActions, then hands the result and
 * prompt to handleResult.
 */
package com.brivotor.app.pelteren.ui

import app.activity.Prompt
import app.prompts.actions.pickUpActionCoroutine

internal class PickUpPromptJob(
    private val viewModel: PelteRenViewModel,
    private val prompt: Prompt
) {

    suspend operator fun invoke() {
        val result = viewModel.promptActions.pickUpActionCoroutine(prompt)
        viewModel.handleResult(result, prompt)
    }
}
