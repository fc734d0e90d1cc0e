package app.connections.model

import app.cache.data.OrganizationConnectionLocalDto
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps every list of rows to connections before handing it on; nothing is filtered or held back here.
 */
internal class OrganizationConnectionsFlow(
    private val downstream: FlowCollector<List<OrganizationConnection>>,
) : FlowCollector<List<OrganizationConnectionLocalDto>> {
    override suspend fun emit(value: List<OrganizationConnectionLocalDto>) {
        downstream.emit(value.map { it.toConnection() })
    }
}
