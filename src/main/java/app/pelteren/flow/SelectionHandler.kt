package app.pelteren.flow

import androidx.lifecycle.viewModelScope
import app.activity.Prompt
import com.brivotor.app.pelteren.ui.PelteRenViewModel
import time.DateTime
import kotlinx.coroutines.launch

/**
 * Receives the user's selection and handles it for the prompt in the view model scope.
 */
internal class SelectionHandler(
    private val viewModel: PelteRenViewModel,
    private val prompt: Prompt
) : (DateTime) -> Unit {

    /**
     * The pause event object is built before the coroutine starts, so it captures this exact
     * selection; the launch outlives the call.
     */
    override fun invoke(selection: DateTime) {
        val pauseSelectionReceived = PauseSelectionReceivedContinuation(viewModel, prompt, selection)::invoke
        viewModel.viewModelScope.launch {
            PerformActionCoroutine(viewModel, pauseSelectionReceived, prompt)()
        }
    }
}
