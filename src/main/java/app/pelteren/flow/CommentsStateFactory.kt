/*
 * Derives a comments state from the view model's configuration. Null configurations are skipped,
 * each configuration is switched to its prompt's state flow, and each result is wrapped in a
 * CommentsState.
 */
package app.pelteren.flow

import androidx.lifecycle.viewModelScope
import com.brivotor.app.pelteren.ui.PelteRenViewModel
import com.brivotor.app.pelteren.ui.PromptStateOnStart
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn

/**
 * Builds the state of the current prompt from the configuration, shared while subscribed.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal class CommentsStateFactory(
    private val viewModel: PelteRenViewModel
) : () -> StateFlow<CommentsState?> {

    /**
     * Each call returns a new StateFlow. It starts at null and runs its upstream only while it has
     * collectors. flatMapLatest cancels the previous prompt's observation when a new configuration
     * arrives, and emitErrorState handles failures.
     */
    override fun invoke(): StateFlow<CommentsState?> {
        return viewModel.configuration
            .filterNotNull()
            .flatMapLatest(CreatePromptStateFlatMap(viewModel))
            .onStart(PromptStateOnStart(viewModel))
            .map(::CommentsState)
            .catch(::emitErrorState)
            .stateIn(viewModel.viewModelScope, SharingStarted.WhileSubscribed(), null)
    }
}
