/*
 * Collects the organization DAO's observed connections through FlowUtils and forwards each
 * emission to the given collector via OrganizationConnectionsFlow.
 */
package app.connections.model

import app.theme.FlowUtils
import kotlinx.coroutines.flow.FlowCollector

class OrganizationConnectionsFlatMap(private val repository: ConnectionsRepository) {
    suspend operator fun invoke(p1: FlowCollector<List<OrganizationConnection>>, p2: Boolean) {
        val sharedFlow = repository.organizationDao.observeAllConnections()
        val flow = FlowUtils.wrap(sharedFlow)
        FlowUtils.checkCollector(p1)
        // Suspends until the wrapped flow completes or the calling coroutine is cancelled.
        flow.collect(
            OrganizationConnectionsFlow(p1)
        )
    }
}
