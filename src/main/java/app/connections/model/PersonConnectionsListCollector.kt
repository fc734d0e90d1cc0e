package app.connections.model

import app.system.KeySanitizer
import kotlinx.coroutines.flow.FlowCollector

class PersonConnectionsListCollector<T>(
    private val downstream: FlowCollector<List<PersonConnection>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        val sanitized = KeySanitizer.sanitize(value as List<PersonConnection>)
        downstream.emit(sanitized)
    }
}
