package app.connections.model

import identifiers.Identifier
import kotlinx.coroutines.flow.FlowCollector
import java.util.UUID

/**
 * Start action of the organization side of [ConnectionsRepository.observeConnection]: emits the
 * cached organization under this id first (the cache's personsByName holds the organizations).
 */
class ConnectionStreamLambda(
    private val repository: ConnectionsRepository,
    private val connectionId: Identifier<Connection, UUID>
) : suspend (FlowCollector<OrganizationConnection?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<OrganizationConnection?>) {
        // A missing entry emits nothing.
        val connection = repository.cache.personsByName[connectionId]
        if (connection != null) {
            collector.emit(connection)
        }
    }
}
