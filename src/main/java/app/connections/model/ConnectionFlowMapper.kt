/*
 * Adapts a flow of cached organization DTOs into a flow of domain OrganizationConnection values.
 * Each collection of this flow collects the upstream once, and the nested collector converts each
 * value before passing it on in upstream order.
 */
package app.connections.model

import app.cache.data.OrganizationConnectionLocalDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConnectionFlowMapper(
    private val upstream: Flow<OrganizationConnectionLocalDto?>
) : Flow<OrganizationConnection?> {

    override suspend fun collect(collector: FlowCollector<OrganizationConnection?>) {
        upstream.collect(ConnectionFlowCollector(collector))
    }

    class ConnectionFlowCollector(
        private val downstream: FlowCollector<OrganizationConnection?>
    ) : FlowCollector<OrganizationConnectionLocalDto?> {

        override suspend fun emit(value: OrganizationConnectionLocalDto?) {
            // A null DTO is forwarded as null rather than skipped, so downstream still sees an
            // emission for it.
            downstream.emit(value?.toConnection())
        }
    }
}
