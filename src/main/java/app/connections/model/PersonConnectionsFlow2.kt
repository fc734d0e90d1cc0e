/*
 * Adapts a flow of local organization rows into a flow of organization connections. Collecting it
 * collects the source, and the nested collector converts every row of each emitted list before
 * passing it downstream.
 */
package app.connections.model

import app.cache.data.OrganizationConnectionLocalDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PersonConnectionsFlow2(private val source: Flow<List<OrganizationConnectionLocalDto>>) : Flow<List<OrganizationConnection>> {
    class PersonConnectionsCollector<T>(private val collector: FlowCollector<List<OrganizationConnection>>) : FlowCollector<List<OrganizationConnectionLocalDto>> {
        override suspend fun emit(value: List<OrganizationConnectionLocalDto>) {
            // Each list keeps its size and order, so an empty list passes through as empty.
            collector.emit(value.map { it.toConnection() })
        }
    }

    override suspend fun collect(collector: FlowCollector<List<OrganizationConnection>>) {
        source.collect(PersonConnectionsCollector<List<OrganizationConnection>>(collector))
    }
}
