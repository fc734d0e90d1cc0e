/*
 * Collector adapter that turns each incoming cached organization DTO into an organization
 * connection and forwards it, passing null through as null.
 */
package app.connections.model

import app.cache.data.OrganizationWithRelationshipsLocalDto
import kotlinx.coroutines.flow.FlowCollector

class OrganizationConnectionFlowMapper<T>(private val upstream: FlowCollector<OrganizationConnectionWithRelationships?>) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        // This cast is unchecked, so any value that is neither that DTO type nor null throws here.
        val dto = value as OrganizationWithRelationshipsLocalDto?
        val organization = dto?.toOrganization()
        upstream.emit(organization)
    }
}
