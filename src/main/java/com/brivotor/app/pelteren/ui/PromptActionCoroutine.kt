/*
 * Runs the prompt's main action and hands its result to handleResult.
 */
package com.brivotor.app.pelteren.ui

import app.activity.Prompt

suspend fun promptActionCoroutine(viewModel: PelteRenViewModel, prompt: Prompt) {
    viewModel.promptActions.performAction(prompt).let { viewModel.handleResult(it, prompt) }
}
