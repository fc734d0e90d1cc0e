package connections.search.state

import app.connections.model.Connection
import app.connections.model.ConnectionWithRelationships2
import com.brivotor.app.connections.ui.search.ConnectionSearchViewModel.FilterConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.t0_2

class SearchResultsFlow(
    private val upstream: t0_2<Pair<List<ConnectionWithRelationships2>, FilterConfig>>,
) : Flow<List<Connection>> {
    /**
     * Turns each pair into a list of plain connections: people are always dropped, then the
     * optional profile filter is applied.
     */
    class DownstreamCollector(
        private val downstream: FlowCollector<List<Connection>>,
    ) : FlowCollector<Pair<List<ConnectionWithRelationships2>, FilterConfig>> {
        override suspend fun emit(value: Pair<List<ConnectionWithRelationships2>, FilterConfig>) {
            val connections = value.first
            val filterConfig = value.second
            val filteredConnections =
                connections.filter { !it.connection.isPerson }
            // A null filter passes every non-person connection through unchanged, so no filter
            // means no narrowing.
            val resultConnections = filterConfig.filter?.let { profileFilter ->
                filteredConnections.filter { profileFilter.matches(it) }
            } ?: filteredConnections
            downstream.emit(resultConnections.map { it.connection })
        }
    }

    /**
     * Cold wrapper: every collect call starts its own upstream collection with a new adapter.
     */
    override suspend fun collect(collector: FlowCollector<List<Connection>>) {
        upstream.collect(collector = DownstreamCollector(collector))
    }
}
