package app.connections.model

import app.cache.data.PersonWithRelationshipsLocalDto
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each emitted list element by element, keeping order and size; an empty list is still
 * forwarded.
 */
internal class PersonConnectionsFlow(
    private val upstream: FlowCollector<List<PersonConnectionWithRelationships>>,
) : FlowCollector<List<PersonWithRelationshipsLocalDto>> {
    override suspend fun emit(value: List<PersonWithRelationshipsLocalDto>) {
        val mapped =
            value.map { dto ->
                dto.toDomain()
            }
        upstream.emit(mapped)
    }
}
