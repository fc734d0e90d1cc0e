/*
 * Builds the connections screen state from the UI state and the loaded connections. It drops
 * hidden connections, applies the optional filter, records whether any hidden connection exists,
 * and then chooses a flow by display type. SUGGESTED asks the data item preparer for recent
 * connection groups and passes each emission to SuggestedConnectionsViewStateFunction through
 * flatMapLatest, so a newer emission cancels the flow built for the previous one. ALL goes
 * straight to the outer connectionsViewStateFlow.
 */
package app.connections2

import app.connections.model.ConnectionWithRelationships
import app.view.ViewKey
import app.views.ViewState
import com.brivotor.app.connections.ui.ConnectionsViewModel
import com.brivotor.app.connections.ui.ConnectionsViewModel.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

internal class ConnectionsPresentingStateSuspendFunction(
    private val outer: ConnectionsViewModel.Outputs,
) : Function2<UiState, List<ConnectionWithRelationships>, Flow<ViewState<ConnectionsViewData>>> {

    override fun invoke(
        uiState: UiState,
        connectionsWithRelationships: List<ConnectionWithRelationships>,
    ): Flow<ViewState<ConnectionsViewData>> {
        // Hidden connections are never listed here; their presence only enables the hidden action.
        val nonPersonConnections = connectionsWithRelationships.filterNot { it.connection.isHidden }

        // The filtered list is also the fallback shown when SUGGESTED finds no recent connections.
        val connections = when (val filter = uiState.filter) {
            // With no filter, every connection that is not hidden is shown.
            null -> nonPersonConnections.map { it.connection }
            else -> nonPersonConnections.filter(filter::matchesConnection).map { it.connection }
        }
        // This is computed on the full input, so hidden connections count even though none of them
        // appear in the list.
        val hasHiddenConnections = connectionsWithRelationships.any { it.connection.isHidden }

        return when (uiState.displayType) {
            ConnectionsDisplayType.SUGGESTED -> {
                outer
                    .viewModel
                    .dataItemPreparer

                    .prepareDataItems(ViewKey.RecentConnectionsKey, connections)

                    .flatMapLatest(
                        SuggestedConnectionsViewStateFunction(
                            outer,
                            uiState,
                            connections,
                            hasHiddenConnections,
                            outer.viewModel,
                        )::invoke,
                    )
            }

            ConnectionsDisplayType.ALL -> {
                outer.connectionsViewStateFlow(
                    uiState,
                    connections,
                    hasHiddenConnections,
                )
            }
        }
    }
}
