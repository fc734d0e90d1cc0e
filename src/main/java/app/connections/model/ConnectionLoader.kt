package app.connections.model

import identifiers.Identifier
import kotlinx.coroutines.flow.FlowCollector
import java.util.UUID

class ConnectionLoader(
    private val repository: ConnectionsRepository,
    private val connectionId: Identifier<Connection, UUID>
) {

    suspend operator fun invoke(collector: FlowCollector<PersonConnection>) {
        // An entry under this id that is not a person connection throws a class cast error; a
        // missing entry gives null.
        val connection = repository.cache.asMap()[connectionId] as PersonConnection?
        if (connection != null) {
            collector.emit(connection)
        }
    }
}
