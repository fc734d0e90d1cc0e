package app.connections.model

import app.util.unwrapAll
import app.cache.data.OrganizationConnectionLocalDto
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes every list through unwrapAll before handing it on; nothing is filtered or held back here.
 */
internal class OrganizationConnectionsFlow(
    private val downstream: FlowCollector<List<OrganizationConnection>>,
) : FlowCollector<List<OrganizationConnectionLocalDto>> {
    override suspend fun emit(value: List<OrganizationConnectionLocalDto>) {
        downstream.emit(value.unwrapAll())
    }
}
