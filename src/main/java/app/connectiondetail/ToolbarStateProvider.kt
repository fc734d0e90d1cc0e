/*
 * Wraps the view model's team mode state in TeamModeResolvedFlow and shares it in viewModelScope.
 * Each invoke builds a new shared flow, and with replay 0 a late collector misses values emitted
 * earlier.
 */
package app.connectiondetail

import androidx.lifecycle.viewModelScope
import app.coroutines.createDefaultFlow
import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.shareIn

class ToolbarStateProvider(
    private val viewModel: ConnectionDetailViewModel,
) : () -> Flow<ToolbarViewData> {

    override fun invoke(): Flow<ToolbarViewData> {
        return TeamModeResolvedFlow(viewModel.teamModeState, viewModel)
            .shareIn(
                scope = viewModel.viewModelScope,
                started = createDefaultFlow(),
                replay = 0,
            )
    }
}
