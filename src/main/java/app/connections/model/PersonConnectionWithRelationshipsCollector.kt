/*
 * Converts each emitted person-with-relationships DTO to its domain form and forwards it, turning
 * a null input into a null emission.
 */
package app.connections.model

import app.cache.data.PersonWithRelationshipsLocalDto
import kotlinx.coroutines.flow.FlowCollector

class PersonConnectionWithRelationshipsCollector<T>(
    private val downstream: FlowCollector<PersonConnectionWithRelationships?>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        val domain = (value as PersonWithRelationshipsLocalDto?)?.toDomain()
        downstream.emit(domain)
    }
}
