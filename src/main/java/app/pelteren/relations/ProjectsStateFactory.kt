/*
 * Builds a view-model-scoped state of the projects linked to the current prompt. The state starts
 * at null until the first list arrives.
 */
package app.pelteren.relations

import app.activity.PromptWithDetail
import app.coroutines.createDefaultFlow
import app.projects.Project
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

internal class ProjectsStateFactory(private val viewModel: PromptRelationsChildViewModel) {

    operator fun invoke(): StateFlow<List<Project>?> {
        val signalFlow = viewModel.promptFlow()
        // transformLatest cancels collection for an older prompt as soon as a new prompt arrives.
        // An upstream error is logged and ends the flow, so the state keeps its last value.
        val projectsFlow = signalFlow
            .filterNotNull()
            .transformLatest<PromptWithDetail, List<Project>> {
                ProjectsStateFlowTransform(viewModel)(it, this)
            }
            .catch { ProjectsStateErrorHandler()(it) }
            .filterNotNull()

        return projectsFlow.stateIn(viewModel.viewModelScope, createDefaultFlow(), null)
    }
}
