/*
 * Unpins a prompt through the view model's prompt actions, shows an unpinned confirmation snackbar
 * when the result is NoAction, and then hands the result to handleResult.
 */
package com.brivotor.app.pelteren.ui

import com.brivotor.android.getbusy.R
import app.activity.Prompt
import app.prompts.actions.PromptActionResult
import app.prompts.actions.unpinPrompt
import app.snackbar.SnackbarMessage

class UnpinActionContinuation(
  private val viewModel: PelteRenViewModel,
  private val prompt: Prompt
) {
  suspend fun run() {
    val result = viewModel.promptActions.unpinPrompt(prompt)
    if (result == PromptActionResult.NoAction) {
      viewModel.snackbarHost.show(
        SnackbarMessage(
          viewModel.stringProvider.getString(R.string.prompt_detail_confirmation_unpinned), -1),
        null
      )
    }
    // This runs for every result, including NoAction.
    viewModel.handleResult(result, prompt)
  }
}
