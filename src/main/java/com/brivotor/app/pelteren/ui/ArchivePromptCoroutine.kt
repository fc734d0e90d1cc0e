/*
 * Archives the prompt through promptActions.triggerAction with a label and click event, then
 * passes the result to handleResult.
 */
package com.brivotor.app.pelteren.ui

import app.prompts.actions.ArchiveClickEvent
import app.prompts.actions.archiveActionCoroutine
import app.activity.Prompt

suspend fun archivePromptCoroutine(viewModel: PelteRenViewModel, prompt: Prompt) {
    viewModel.promptActions.triggerAction(prompt, "archive prompt", ArchiveClickEvent(prompt)
    ) { viewModel.promptActions.archiveActionCoroutine(prompt) }.let { viewModel.handleResult(it, prompt) }
}
