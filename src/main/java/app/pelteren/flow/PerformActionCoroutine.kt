/*
 * Runs an action's suspend block through the view model's withLoading, passing the inner
 * coroutine's invoke as the body to execute.
 */
package app.pelteren.flow

import com.brivotor.app.pelteren.ui.PelteRenViewModel
import app.activity.Prompt
import app.prompts.actions.PromptActionResult

internal class PerformActionCoroutine(
    private val viewModel: PelteRenViewModel,
    private val block: suspend () -> PromptActionResult,
    private val action: Prompt
) {
    suspend operator fun invoke() {
        viewModel.withLoading(PerformActionInnerCoroutine(viewModel, block, action)::invoke)
    }
}
