/*
 * Looks up one connection by its identifier in the repository's in-memory cache and, if an entry
 * is found, emits it once to the given collector.
 */
package app.connections.model

import identifiers.Identifier
import kotlinx.coroutines.flow.FlowCollector
import java.util.UUID

class ConnectionLoader(
    private val repository: ConnectionsRepository,
    private val connectionId: Identifier<Connection, UUID>
) {

    suspend operator fun invoke(collector: FlowCollector<PersonConnection>) {
        // A missing entry emits nothing.
        val connection = repository.cache.organizationsByName[connectionId]
        if (connection != null) {
            collector.emit(connection)
        }
    }
}
