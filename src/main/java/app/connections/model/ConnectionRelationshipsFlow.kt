/*
 * Turns a flow of cached organizations with relationships into
 * OrganizationConnectionWithRelationships values by converting each emission with toOrganization.
 * Emissions keep their order, and a null record is forwarded as null instead of being dropped.
 */
package app.connections.model

import app.cache.data.OrganizationWithRelationshipsLocalDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectionRelationshipsFlow(
    val source: Flow<OrganizationWithRelationshipsLocalDto?>,
) : Flow<OrganizationConnectionWithRelationships?> {
    override suspend fun collect(collector: FlowCollector<OrganizationConnectionWithRelationships?>) {
        source.collect(ConnectionRelationshipsCollector(collector))
    }

    internal class ConnectionRelationshipsCollector(
        private val collector: FlowCollector<OrganizationConnectionWithRelationships?>,
    ) : FlowCollector<OrganizationWithRelationshipsLocalDto?> {
        override suspend fun emit(value: OrganizationWithRelationshipsLocalDto?) {
            val connection = value?.toOrganization()
            collector.emit(connection)
        }
    }
}
