/*
 * Looks one connection up by id in the repository's in-memory cache and emits it at most once, for
 * use as a flow body. The lookup runs on each collection, so a later collector sees the cache as
 * it is at that time.
 */
package app.connections.model

import identifiers.Identifier
import kotlinx.coroutines.flow.FlowCollector
import java.util.UUID

/**
 * Emits the cached connection for one id from the repository's in-memory snapshot, as a single
 * value at most.
 */
class ConnectionStreamLambda(
    private val repository: ConnectionsRepository,
    private val connectionId: Identifier<Connection, UUID>,
) : suspend (FlowCollector<OrganizationConnection?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<OrganizationConnection?>) {
        // A missing entry yields null, so the flow completes without emitting rather than failing.
        val connection = repository.cache.personsByName[connectionId]
        if (connection != null) {
            collector.emit(connection)
        }
    }
}
