/*
 * Handles the alert's confirm button. It launches a coroutine in the view model scope that passes
 * suggestComplete for the prompt to PerformActionCoroutine.
 */
package app.pelteren.flow

import app.prompts.actions.PromptActionResult
import app.alert.AlertViewData as AlertButton
import androidx.lifecycle.viewModelScope
import app.activity.Prompt
import com.brivotor.app.pelteren.ui.PelteRenViewModel
import kotlinx.coroutines.launch

/**
 * Runs the suggest complete action for the prompt in the view model scope.
 */
internal class SuggestCompleteHandler(
    private val viewModel: PelteRenViewModel,
    private val prompt: Prompt
) : (AlertButton) -> Unit {

    override fun invoke(button: AlertButton) {
        // Wrapped in a lambda so that suggestComplete is not called on the click itself but handed
        // on as a suspend function.
        val suggestCompleteAction: suspend () -> PromptActionResult = { suggestComplete(viewModel, prompt) }
        viewModel.viewModelScope.launch {
            PerformActionCoroutine(viewModel, suggestCompleteAction, prompt)()
        }
    }
}
