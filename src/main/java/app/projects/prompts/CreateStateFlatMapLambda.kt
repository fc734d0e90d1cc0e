/*
 * Streams the project with its relations for the configuration's project id, and forwards every
 * repository emission to the given collector until that stream ends.
 */
package app.projects.prompts

import com.brivotor.app.projects.ui.prompts.ProjectPromptsViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import app.projects.ProjectWithRelations

internal suspend fun CreateStateFlatMapLambda(
    collector: FlowCollector<ProjectWithRelations?>,
    value: ProjectPromptsViewModel.Configuration,
    viewModel: ProjectPromptsViewModel
) {
    collector.emitAll(viewModel.projectRepository.observeWithRelations(value.projectId))
}
