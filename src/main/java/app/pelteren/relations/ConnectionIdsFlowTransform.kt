/*
 * Turns one prompt into a stream of relation view data. It joins the view model's loaded projects
 * with live organization and person connections for the prompt's related connection ids. Each
 * change in either source rebuilds the whole view data through RelationsViewDataBuilder and pushes
 * it into the caller's collector.
 */
package app.pelteren.relations

import app.activity.PromptWithDetail
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import app.connections.model.observeOrganizationConnections
import app.connections.model.observePersonConnections
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull

internal class ConnectionIdsFlowTransform(private val viewModel: PromptRelationsChildViewModel) {

    suspend operator fun invoke(
            promptWithDetail: PromptWithDetail,
            collector: FlowCollector<PromptRelationsViewData>
        ) {
        val projectsFlow = viewModel.projectsFlow().filterNotNull()
        val connectionIds = promptWithDetail.relatedConnections
        // combine emits only after both lookups have emitted once; organization connections come
        // first in the sum, but the builder sorts them again.
        val connectionsFlow = combine(
            viewModel.connectionsRepository.observeOrganizationConnections(connectionIds),
            viewModel.connectionsRepository.observePersonConnections(connectionIds)
        ) { orgConnections, personConnections -> orgConnections + personConnections }

        // emitAll suspends until the combined flow ends, so this call keeps running for as long as
        // the caller collects.
        collector.emitAll(
            combine(projectsFlow, connectionsFlow) { projects, connections ->
                RelationsViewDataBuilder(viewModel, promptWithDetail.prompt)
                    .build(projects, connections)
            }
        )
    }
}
