/*
 * Emits every connection held in the repository cache's map as one list snapshot.
 */
package app.connections.model

import kotlinx.coroutines.flow.FlowCollector

class PersonConnectionsLoader(
    private val repository: ConnectionsRepository
) {

    suspend operator fun invoke(collector: FlowCollector<List<PersonConnection>>) {
        // toList copies the map's values, so the emitted list does not change if the cache changes
        // later.
        val connections = repository.cache.organizationsByName.values.toList()
        if (connections.isNotEmpty()) {
            collector.emit(connections)
        }
    }
}
