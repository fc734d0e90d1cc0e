package app.connections.model

import app.cache.data.OrganizationWithDetailLocalDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedConnectionsFlow(private val upstream: Flow<List<OrganizationWithDetailLocalDto>>) :
    Flow<List<OrganizationConnectionWithDetail>> {
    override suspend fun collect(collector: FlowCollector<List<OrganizationConnectionWithDetail>>) {
        // Each collect subscribes to upstream again, through a new Collector.
        upstream.collect(Collector(collector))
    }

    private class Collector(private val downstream: FlowCollector<List<OrganizationConnectionWithDetail>>) :
        FlowCollector<List<OrganizationWithDetailLocalDto>> {
        override suspend fun emit(value: List<OrganizationWithDetailLocalDto>) {
            downstream.emit(value.map(OrganizationWithDetailLocalDto::toDomain))
        }
    }
}
