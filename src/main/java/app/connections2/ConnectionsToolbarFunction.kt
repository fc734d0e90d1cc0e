package app.connections2

import app.views.ViewState
import com.brivotor.android.getbusy.R
import com.brivotor.app.connections.ui.ConnectionFilter
import com.brivotor.app.connections.ui.ConnectionsViewModel
import com.brivotor.app.connections.ui.ConnectionsViewModel.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.o0_2

/**
 * Picks the toolbar title flow based on the active filter.
 */
class ConnectionsToolbarFunction(
    private val outer: ConnectionsViewModel.Outputs,
) : Function1<UiState, Flow<ViewState<Title>>> {

    override fun invoke(uiState: UiState): Flow<ViewState<Title>> {
        return when (val filter = uiState.filter) {
            is ConnectionFilter.ForRelationship -> {
                // A relationship filter's title depends on the selected account, so it is rebuilt
                // through flatMapLatest whenever the account selection emits.
                ToolbarFilterFlow(ToolbarItemsFlow(o0_2(outer.viewModel.accountSelection)), filter.id)
                    .flatMapLatest(ToolbarFlatMapLambda(outer, uiState)::invoke)
            }

            // With no filter the toolbar has no subtitle text; the network filter shows a fixed
            // team label.
            null -> outer.toolbarFlow(uiState, null)
            is ConnectionFilter.NetworkFilter -> outer.toolbarFlow(uiState, outer.viewModel.strings.getString(R.string.connection_filters_team))
        }
    }
}
