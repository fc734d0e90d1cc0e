/*
 * Converts each emitted list of organization DTOs into a list of domain organizations and sends
 * the whole list downstream as one emission.
 */
package app.connections.model

import app.cache.data.OrganizationWithRelationshipsLocalDto
import kotlinx.coroutines.flow.FlowCollector

class OrganizationConnectionsCollector<T>(
    private val downstream: FlowCollector<List<OrganizationConnectionWithRelationships>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        val l = value as List<OrganizationWithRelationshipsLocalDto>
        // An empty list maps to an empty list, which is still emitted.
        val connections = l.map { it.toOrganization() }
        downstream.emit(connections)
    }
}
