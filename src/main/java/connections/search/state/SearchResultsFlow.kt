package connections.search.state

import app.connections.model.Connection
import app.connections.model.ConnectionWithRelationships
import com.brivotor.app.connections.ui.search.ConnectionSearchViewModel.Configuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SearchResultsFlow(
    private val upstream: Flow<Pair<List<ConnectionWithRelationships>, Configuration>>,
) : Flow<List<Connection>> {
    /**
     * Turns each pair into a list of plain connections: hidden ones are always dropped, then the
     * optional profile filter is applied.
     */
    class DownstreamCollector(
        private val downstream: FlowCollector<List<Connection>>,
    ) : FlowCollector<Pair<List<ConnectionWithRelationships>, Configuration>> {
        override suspend fun emit(value: Pair<List<ConnectionWithRelationships>, Configuration>) {
            val connections = value.first
            val filterConfig = value.second
            val filteredConnections =
                connections.filter { !it.connection.isHidden }
            // A null filter passes every visible connection through unchanged, so no filter
            // means no narrowing.
            val resultConnections = filterConfig.filter?.let { profileFilter ->
                filteredConnections.filter { profileFilter.matchesConnection(it) }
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
