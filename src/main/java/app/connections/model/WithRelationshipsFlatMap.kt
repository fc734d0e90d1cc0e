/*
 * Each call collects the organization DAO's observeProjects flow, skipping equal consecutive
 * lists, and passes it through an OrganizationConnectionsCollector wrapping the given collector;
 * the call suspends while that flow runs.
 */
package app.connections.model

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

internal class WithRelationshipsFlatMap(val repository: ConnectionsRepository) {
    suspend operator fun invoke(
        collector: FlowCollector<List<OrganizationConnectionWithRelationships>>,
        value: Boolean,
    ) {
        val organizationConnectionFlow = repository.organizationDao.observeProjects().distinctUntilChanged()

        organizationConnectionFlow
            .collect(OrganizationConnectionsCollector(collector))
    }
}
