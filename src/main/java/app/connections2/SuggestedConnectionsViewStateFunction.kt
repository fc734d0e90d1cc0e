/*
 * Turns recent connection groups into the SUGGESTED screen state. It collects every Connection
 * item from all groups, drops archived ones, and maps them to cells. If no recent connections
 * remain, it falls back to the full connections state built from the filtered list it was given.
 */
package app.connections2

import app.connections.model.Connection
import app.view.ViewItemGroup
import app.views.ViewState
import com.brivotor.app.connections.ui.ConnectionsViewModel
import com.brivotor.app.connections.ui.ConnectionsViewModel.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class SuggestedConnectionsViewStateFunction(
    private val outer: ConnectionsViewModel.Outputs,
    private val state: UiState,
    private val fallbackCells: List<Connection>,
    private val hasHiddenConnections: Boolean,
    private val viewModel: ConnectionsViewModel,
) : Function1<List<ViewItemGroup<Any>>, Flow<ViewState<ConnectionsViewData>>> {

    override fun invoke(
        recentConnectionGroups: List<ViewItemGroup<Any>>,
    ): Flow<ViewState<ConnectionsViewData>> {
        val recentConnections = buildList {
            recentConnectionGroups.forEach {
                // Items in the groups that are not Connection instances are skipped by the type
                // filter.
                addAll(it.allItems.filterIsInstance<Connection>())
            }
        }.filterNot { it.isArchived }

        return when {
            recentConnections.isEmpty() -> {
                outer.connectionsViewStateFlow(
                    state,
                    fallbackCells,
                    hasHiddenConnections,
                )
            }

            else -> {
                val cells = recentConnections.map { viewModel.connectionMapper.map(it) }
                // Suggested mode turns off the hidden action, the filters and the empty state,
                // whatever hasHiddenConnections is.
                flowOf(ViewState.Presenting(ConnectionsViewData(ConnectionsDisplayType.SUGGESTED, cells, false, false, false)))
            }
        }
    }
}
