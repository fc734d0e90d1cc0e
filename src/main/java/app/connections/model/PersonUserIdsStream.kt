/*
 * Once per collect, emits the cached connections whose user identifier is in userIds. Connections
 * without a user never match, because null is never in the list.
 */
package app.connections.model

import identifiers.Identifier
import app.model.user.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.UUID

internal class PersonUserIdsStream(
    private val repository: ConnectionsRepository,
    private val userIds: List<Identifier<User, UUID>>,
) : Flow<List<PersonConnection>> {
    override suspend fun collect(collector: FlowCollector<List<PersonConnection>>) {
        val connections = repository.cache.organizationsByName.values.toList()
        val filtered = connections.filter { c -> c.user?.identifier in userIds }
        // When userIds is non-empty and nothing matches, nothing is emitted. When userIds is
        // empty, nothing can match, so an empty list is emitted.
        if (userIds.isNotEmpty() && filtered.isEmpty()) {
            return
        }
        collector.emit(filtered)
    }
}
