/*
 * Streams the projects of one prompt, running the repository query again whenever the project
 * sync-status chain emits.
 */
package app.pelteren.relations

import app.activity.PromptWithDetail
import app.projects.Project
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest

internal class ProjectsStateFlowTransform(private val viewModel: PromptRelationsChildViewModel) {

    suspend operator fun invoke(
        promptWithDetail: PromptWithDetail,
        collector: FlowCollector<List<Project>>
    ) {
        val promptId = promptWithDetail.prompt.promptId
        val flow = viewModel.projectRepository.syncStatus
            .asFlow("projects")
            .asSyncStatusLocalDtoFlow()
            .asIsSyncedFlow()
            .flatMapLatest {
                PromptProjectsFlatMap(viewModel.projectRepository, promptId)
            }
        collector.emitAll(flow)
    }
}
