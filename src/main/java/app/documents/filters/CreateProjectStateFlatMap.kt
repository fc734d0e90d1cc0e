/*
 * Streams the non-null results of observing one project into the caller's collector; the supplier
 * runs it inside transformLatest, which restarts it for each new configuration.
 */
package app.documents.filters

import com.brivotor.app.projects.ui.documents.filters.ProjectDocumentsFiltersViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull

internal class CreateProjectStateFlatMap(private val viewModel: ProjectDocumentsFiltersViewModel) {

    suspend operator fun invoke(
        configuration: ProjectDocumentsFiltersViewModel.Configuration,
        collector: FlowCollector<List<ProjectDocument>>
    ) {
        // Null emissions are dropped, and the call suspends for as long as the repository flow
        // keeps emitting.
        viewModel.projectRepository.observeProjectWithRelations(configuration.projectId)
            .filterNotNull()
            .collect(collector)
    }
}
