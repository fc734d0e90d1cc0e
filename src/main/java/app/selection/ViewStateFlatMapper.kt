/*
 * Turns one configuration into a stream of view states, built from repository projects filtered
 * through ActiveProjectsFlow and paired with the owner's selected projects.
 */
package app.selection

import com.brivotor.app.obrotia.ui.projects.ProjectSelectionViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onStart

/**
 * Emits the view state for a configuration: its active projects
 * combined with the selected projects.
 */
class ViewStateFlatMapper(
    val viewState: ProjectSelectionViewModel.Outputs,
    val owner: ProjectSelectionViewModel,
) {

    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        upstreamValue: ProjectSelectionViewModel.Configuration,
    ) {
        // Because onStart runs before the repository is collected, the loading state is reported
        // before the first list arrives.
        val activeProjects = ActiveProjectsFlow(owner.projectsRepository.observeProjects(), upstreamValue)
            .onStart { owner.onProjectsLoading() }
        // combine waits until both flows have emitted, then emits again whenever either one
        // changes.
        collector.emitAll(
            combine(activeProjects, owner.selectedProjects) { projects, selectedProjects ->
                viewState.createViewState(projects, selectedProjects, upstreamValue)
            }
        )
    }
}
