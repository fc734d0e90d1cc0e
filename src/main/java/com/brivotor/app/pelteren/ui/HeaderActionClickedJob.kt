/*
 * Completes the prompt's action through promptActions, then passes the result and the same prompt
 * to the view model's handleResult.
 */
package com.brivotor.app.pelteren.ui

import app.activity.Prompt

internal class HeaderActionClickedJob(
    private val viewModel: PelteRenViewModel,
    private val prompt: Prompt
) {

    suspend operator fun invoke() {
        val result = viewModel.promptActions.completeAction(prompt)
        viewModel.handleResult(result, prompt)
    }
}
