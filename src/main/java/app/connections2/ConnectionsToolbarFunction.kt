/*
 * Maps the UI state to a toolbar flow according to the type of its filter.
 */
package app.connections2

import app.views.ViewState
import com.brivotor.android.getbusy.R
import com.brivotor.app.connections.ui.ConnectionFilter
import com.brivotor.app.connections.ui.ConnectionsViewModel
import com.brivotor.app.connections.ui.ConnectionsViewModel.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest

class ConnectionsToolbarFunction(
    private val outer: ConnectionsViewModel.Outputs,
) : Function1<UiState, Flow<ToolbarViewData>> {

    override fun invoke(uiState: UiState): Flow<ToolbarViewData> {
        return when (val filter = uiState.filter) {
            is ConnectionFilter.ForRelationship -> {
                // A relationship filter needs live relationship data, so the repository stream is
                // wrapped in ToolbarItemsFlow and ToolbarFilterFlow with the filter id.
                // transformLatest drops work for an older emission when a new one arrives.
                ToolbarFilterFlow(ToolbarItemsFlow(outer.viewModel.repository.observeAllConnectionsWithRelationships()), filter.id)
                    .transformLatest(ToolbarFlatMapLambda(outer, uiState))
            }

            // Without a filter, toolbarFlow gets null for its text argument. A team filter passes
            // the fixed team filter string.
            null -> outer.toolbarFlow(uiState, null)
            is ConnectionFilter.ForTeam -> outer.toolbarFlow(uiState, outer.viewModel.resourceProvider.getString(R.string.connection_filters_team))
        }
    }
}
