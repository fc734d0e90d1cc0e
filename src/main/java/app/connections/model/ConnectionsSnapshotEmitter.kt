/*
 * Emits the cached organization connections, each paired with its relationships, to the collector
 * once; nothing is emitted when the cache is empty.
 */
package app.connections.model

import kotlinx.coroutines.flow.FlowCollector

internal class ConnectionsSnapshotEmitter(
    private val repository: ConnectionsRepository,
) {
    suspend operator fun invoke(collector: FlowCollector<List<OrganizationConnectionWithRelationships>>) = repository.cache.organizationConnections
        .values
        .map { OrganizationConnectionWithRelationships(it.connection, it.relationships) }
        .associateBy { it.connection.connectionId }
        .values
        .toList()
        .takeIf { it.isNotEmpty() }
        ?.let { collector.emit(it) }
}
