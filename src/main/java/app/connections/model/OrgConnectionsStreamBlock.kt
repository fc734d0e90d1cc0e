/*
 * When invoked, emits a single list holding the cached connections for the given ids, read from
 * the repository cache's organizationsByName map in id order.
 */
package app.connections.model

import identifiers.Identifier
import java.util.UUID
import kotlinx.coroutines.flow.FlowCollector

class OrgConnectionsStreamBlock(
    private val repository: ConnectionsRepository,
    private val connectionIds: List<Identifier<Connection, UUID>>
) {

    suspend operator fun invoke(collector: FlowCollector<List<PersonConnection>>) {
        // Ids without a cached connection are skipped.
        val mappedConnections = connectionIds.mapNotNull { repository.cache.organizationsByName[it] }
        // If no id has a cache entry, an empty list is emitted.
        collector.emit(mappedConnections)
    }
}
