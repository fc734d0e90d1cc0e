/*
 * Turns a ProjectDetailViewModel configuration into the repository's observed stream for that
 * project id, then hands that flow and the collector to FlowUtils.emitAll.
 */
package app.projects.detail

import app.theme.FlowUtils
import kotlinx.coroutines.flow.FlowCollector

class CreateProjectStreamFlatMap(private val viewModel: ProjectDetailViewModel) {
    suspend fun invoke(
        collector: FlowCollector<Any>,
        value: ProjectDetailViewModel.Configuration
    ) {
        val flow = viewModel.repository.observeProject(id = value.projectId)
        FlowUtils.emitAll(flow1 = flow, collector = collector)
    }
}
