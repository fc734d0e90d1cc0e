/*
 * Maps each emitted list of joined person-connection DTOs, element by element, into
 * PersonConnection values and emits the resulting list downstream.
 */
package app.connections.model

import app.cache.data.PersonConnectionJoinedLocalDto
import kotlinx.coroutines.flow.FlowCollector

class PersonConnectionsListCollector<T>(
    private val downstream: FlowCollector<List<PersonConnection>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        val sanitized = (value as List<PersonConnectionJoinedLocalDto>).map { it.toPersonConnection() }
        downstream.emit(sanitized)
    }
}
