/*
 * Shares the view model's toolbar stream as a StateFlow held in the view model's scope.
 */
package app.connections2

import androidx.lifecycle.viewModelScope
import app.coroutines.createDefaultFlow
import com.brivotor.app.connections.ui.ConnectionsViewModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

internal class ToolbarTitleLambda(
    private val viewModel: ConnectionsViewModel,
) : Function0<StateFlow<ToolbarViewData?>> {
    override fun invoke(): StateFlow<ToolbarViewData?> =
        viewModel.outputs
            .toolbarStream()
            .stateIn(
                scope = viewModel.viewModelScope,
                started = createDefaultFlow(),
                initialValue = null,
            )
}
