package app.connections.model

import app.cache.data.OrganizationWithDetailLocalDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectionRecordFlow(
    val source: Flow<OrganizationWithDetailLocalDto?>,
) : Flow<OrganizationConnectionWithDetail?> {
    /**
     * Each call to collect starts a new collection of source with a new converting collector.
     */
    override suspend fun collect(collector: FlowCollector<OrganizationConnectionWithDetail?>) {
        source.collect(ConnectionRecordCollector(collector))
    }

    internal class ConnectionRecordCollector(
        private val collector: FlowCollector<OrganizationConnectionWithDetail?>,
    ) : FlowCollector<OrganizationWithDetailLocalDto?> {
        override suspend fun emit(value: OrganizationWithDetailLocalDto?) {
            val result = value?.toDomain()
            collector.emit(result)
        }
    }
}
