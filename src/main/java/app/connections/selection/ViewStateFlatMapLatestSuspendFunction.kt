/*
 * Maps each configuration to view state. It watches the repository stream that fits the selection
 * type and joins it with the search query. A new configuration cancels the old repository
 * subscription.
 */
package app.connections.selection

import com.brivotor.app.obrotia.ui.connections.ConnectionSelectionViewModel
import com.brivotor.app.obrotia.ui.connections.ConnectionsUpdater
import com.brivotor.app.obrotia.ui.connections.ViewStateBuilder
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach

// The candidate connections depend on the selection type and are combined with the search query.
@OptIn(ExperimentalCoroutinesApi::class)
internal fun Flow<ConnectionSelectionConfiguration>.flatMapViewState(
    outputs: ConnectionSelectionViewModel.Outputs,
    viewModel: ConnectionSelectionViewModel,
) = flatMapLatest { configuration ->
    val connections = when (configuration.selectionType) {
        // Participant selection offers only people, while related selection also includes
        // organizations.
        ConnectionSelectionType.PARTICIPANTS -> viewModel.connectionRepository.observePersonConnections()
        ConnectionSelectionType.RELATED_CONNECTIONS -> viewModel.connectionRepository.observeAllConnections()
    }
    // After both sources have emitted once, any change to the connections or the query rebuilds
    // the view state. ConnectionsUpdater runs on every connection list before it is combined.
    combine(
        connections.onEach(ConnectionsUpdater(viewModel)::invoke),
        viewModel.searchQuery,
        ViewStateBuilder(outputs, configuration)::invoke,
    )
}
