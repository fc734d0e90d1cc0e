/*
 * Adapts a flow of joined local person rows into a flow of person connections. Collecting it
 * collects the source, and the nested collector maps each emitted list before passing it
 * downstream.
 */
package app.connections.model

import app.cache.data.PersonConnectionJoinedLocalDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OrgConnectionsFlow(private val source: Flow<List<PersonConnectionJoinedLocalDto>>): Flow<List<PersonConnection>> {
    class OrgConnectionsCollector<T>(private val collector: FlowCollector<List<PersonConnection>>): FlowCollector<List<PersonConnectionJoinedLocalDto>> {
        override suspend fun emit(value: List<PersonConnectionJoinedLocalDto>) {
            // Each list keeps its size and order, so an empty list passes through as empty.
            collector.emit(value.map { it.toPersonConnection() })
        }
    }

    override suspend fun collect(collector: FlowCollector<List<PersonConnection>>) {
        source.collect(OrgConnectionsCollector<List<PersonConnection>>(collector))
    }


}
