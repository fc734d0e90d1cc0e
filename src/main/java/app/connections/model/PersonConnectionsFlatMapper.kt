/*
 * Streams all person connections from the DAO's details query. Each database emission is turned
 * into a list of PersonConnection by PersonConnectionsListCollector and passed on to the given
 * collector.
 */
package app.connections.model

import app.theme.FlowUtils
import kotlinx.coroutines.flow.FlowCollector

class PersonConnectionsFlatMapper(
    private val repository: ConnectionsRepository
) {

    suspend operator fun invoke(
        upstream: FlowCollector<List<PersonConnection>>,
        trigger: Boolean
    ) {
        // The DAO flow is wrapped by FlowUtils.distinctUntilChanged before it is collected.
        val dbFlow = FlowUtils.distinctUntilChanged(repository.personDao.observeAllDetails())
        // forwards every mapped database value to the collector
        FlowUtils.ensureActive(upstream)
        // This call suspends for as long as the database flow stays open.
        dbFlow.collect(PersonConnectionsListCollector(upstream))
    }
}
