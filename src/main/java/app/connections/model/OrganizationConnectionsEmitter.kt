/*
 * Emits the cache's current personsByName values once, as a list, to the given collector.
 */
package app.connections.model

import kotlinx.coroutines.flow.FlowCollector

class OrganizationConnectionsEmitter(private val repository: ConnectionsRepository) {
    suspend operator fun invoke(p1: FlowCollector<List<OrganizationConnection>>) {
        val personsByName = repository.cache.personsByName
        val values = personsByName.values.toList()

        // When the map is empty nothing is emitted at all, rather than an empty list.
        if (values.isNotEmpty()) {
            p1.emit(values)
        }
    }
}
