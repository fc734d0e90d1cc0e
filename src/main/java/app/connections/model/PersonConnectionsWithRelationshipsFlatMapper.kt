/*
 * Streams person connections with their relationships from the DAO's detail-connections query.
 * Every database emission is collected through PersonConnectionsFlow, which passes the result on
 * to the given collector.
 */
package app.connections.model

import app.theme.FlowUtils
import kotlinx.coroutines.flow.FlowCollector

class PersonConnectionsWithRelationshipsFlatMapper(
    private val repository: ConnectionsRepository
) {

    suspend operator fun invoke(
        upstream: FlowCollector<List<PersonConnectionWithRelationships>>,
        trigger: Boolean
    ) {
        // Uses observeDetailConnections, while PersonConnectionsFlatMapper uses observeAllDetails;
        // both are wrapped by FlowUtils.distinctUntilChanged.
        val dbFlow = FlowUtils.distinctUntilChanged(repository.personDao.observeDetailConnections())
        // forwards every mapped database value to the collector
        FlowUtils.ensureActive(upstream)
        // Collection suspends here until the database flow ends or the coroutine is cancelled.
        dbFlow.collect(PersonConnectionsFlow(upstream))
    }
}
