/*
 * Cancels the prompt through promptActions.triggerAction with a label and click event, then passes
 * the result to handleResult.
 */
package com.brivotor.app.pelteren.ui

import app.prompts.actions.CancelClickEvent
import app.prompts.actions.cancelActionCoroutine
import app.activity.Prompt

suspend fun cancelPromptCoroutine(viewModel: PelteRenViewModel, prompt: Prompt) {
    viewModel.promptActions.triggerAction(prompt, "cancel prompt", CancelClickEvent(prompt)
    ) { viewModel.promptActions.cancelActionCoroutine(prompt) }.let { viewModel.handleResult(it, prompt) }
}
