/*
 * Reads the repository's cached person connections on each collect and emits them as one list with
 * no repeated connectionId.
 */
package app.connections.model

import kotlinx.coroutines.flow.FlowCollector

internal class PersonRelationshipsStream(
    private val repository: ConnectionsRepository,
) {
    suspend fun collect(collector: FlowCollector<List<PersonConnectionWithRelationships>>) {
        val connections = repository.cache.personConnections
        // associateBy keeps the last entry for each connectionId at the position where that id
        // first appeared. For ids A, B, A this gives two items, with the second A's data first.
        val distinctConnections =
            connections
                .map { it.value }
                .map { PersonConnectionWithRelationships(it.connection, it.relationships) }
                .associateBy { it.connection.connectionId }
                .values
                .toList()
        // Nothing is emitted while the cache holds no connections.
        if (distinctConnections.isNotEmpty()) {
            collector.emit(distinctConnections)
        }
    }
}
