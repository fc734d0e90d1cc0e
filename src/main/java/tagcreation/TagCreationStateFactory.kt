/*
 * Builds the StateFlow holding the tag being edited. It waits for a non-null configuration, and
 * each new configuration cancels the previous observation and switches to the createTagState flow,
 * which is null for a new tag. An error is logged and ends the upstream, so the state keeps its
 * last value. The state starts as null in viewModelScope.
 */
package tagcreation

import androidx.lifecycle.viewModelScope
import com.brivotor.app.tags.ui.creation.TagCreationViewModel
import app.coroutines.createDefaultFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn

class TagCreationStateFactory(private val viewModel: TagCreationViewModel) :
        () -> StateFlow<Any?> {

    override fun invoke(): StateFlow<Any?> {
        val viewModel = viewModel
        return viewModel.configurationState.filterNotNull()
            .flatMapLatest { configuration ->
                viewModel.createTagState(configuration)
            }
            .catch { error -> handleConnectionError(error) }
            .stateIn(viewModel.viewModelScope, createDefaultFlow(), null)
    }
}
