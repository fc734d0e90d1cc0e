/*
 * Awaits the block, then passes its result with the prompt to handleResult; if the block throws,
 * handleResult is never reached.
 */
package app.pelteren.flow

import com.brivotor.app.pelteren.ui.PelteRenViewModel
import app.activity.Prompt
import app.prompts.actions.PromptActionResult

internal class PerformActionInnerCoroutine(
    private val viewModel: PelteRenViewModel,
    private val block: suspend () -> PromptActionResult,
    private val action: Prompt
) {
    suspend operator fun invoke() {
        viewModel.handleResult(block(), action)
    }
}
