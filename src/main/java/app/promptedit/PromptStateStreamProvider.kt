/*
 * Builds the view model's prompt state. Each non-null prompt ID switches to that prompt's live
 * stream, failures are logged, and results are shared through a StateFlow scoped to the view
 * model.
 */
package app.promptedit

import app.activity.Prompt
import androidx.lifecycle.viewModelScope
import com.brivotor.app.pelteren.ui.edit.PromptEditViewModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import app.coroutines.createDefaultFlow

class PromptStateStreamProvider(private val viewModel: PromptEditViewModel) : () -> StateFlow<Prompt?> {

    /**
     * The StateFlow holds null until the first prompt arrives, and a new ID cancels the previous
     * inner stream.
     */
    override fun invoke(): StateFlow<Prompt?> = viewModel.promptIdFlow
        .filterNotNull()
        .transformLatest(CreatePromptStateFlow(viewModel))
        .catch(PromptStateErrorHandler())
        .stateIn(
            scope = viewModel.viewModelScope,
            started = createDefaultFlow(),
            initialValue = null
        )
}
