/*
 * Builds a StateFlow of connection state from the view model's non-null edit states, running
 * connectionStateFlatMap on each one. The flow lives in the view model's scope and starts at null.
 */
package app.profile.compose

import androidx.lifecycle.viewModelScope
import app.coroutines.createDefaultFlow
import com.brivotor.app.profile.ui.view.ProfileViewModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

internal class ConnectionStateLambda(
    private val viewModel: ProfileViewModel,
) : () -> StateFlow<ConnectionState?> {
    override fun invoke(): StateFlow<ConnectionState?> {
        val viewModel = viewModel
        return viewModel.editState
            .filterNotNull()
            .transformLatest { it: ProfileViewModel.Configuration ->
                connectionStateFlatMap(it, viewModel)
            }
            .stateIn(viewModel.viewModelScope, createDefaultFlow(), null)
    }
}
