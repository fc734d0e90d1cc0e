/*
 * Adapts a flow of cached person DTO lists into a flow of PersonConnectionWithDetail lists by
 * wrapping collectors. Collecting this flow collects upstream once per collection. Each upstream
 * list is converted element by element with toDto and passed straight to the downstream collector.
 */
package app.connections.model

import app.cache.data.PersonWithDetailLocalDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps flow of person connection local DTOs to flow of person connection domain models.
 */
class ConnectionsFlowMapper(private val upstream: Flow<List<PersonWithDetailLocalDto>>) :
    Flow<List<PersonConnectionWithDetail>> {
    override suspend fun collect(collector: FlowCollector<List<PersonConnectionWithDetail>>) {
        upstream.collect(ConnectionListCollector(collector))
    }

    private class ConnectionListCollector(private val downstream: FlowCollector<List<PersonConnectionWithDetail>>) :
        FlowCollector<List<PersonWithDetailLocalDto>> {
        override suspend fun emit(value: List<PersonWithDetailLocalDto>) {
            // Keeps size and order, so an empty upstream list still emits an empty list
            // downstream.
            val domainModels = value.map { it.toDto() }
            downstream.emit(domainModels)
        }
    }
}
