/*
 * Joins the prompt through joinPromptActionCoroutine on promptActions, then hands the result and
 * the wrapped Prompt to handleResult.
 */
package com.brivotor.app.pelteren.ui

import app.activity.PromptWithDetail
import app.prompts.actions.joinPromptActionCoroutine

internal class JoinPromptJob(
    private val viewModel: PelteRenViewModel,
    private val promptItem: PromptWithDetail
) {

    suspend operator fun invoke() {
        val result = viewModel.promptActions.joinPromptActionCoroutine(promptItem)
        viewModel.handleResult(result, promptItem.prompt)
    }
}
