/*
 * Turns each emitted list of projects into a Presenting view state for the projects screen.
 * Collecting ViewStateFlow collects the upstream flow with a private collector, which splits the
 * list by status into active, archived and cancelled sections, each sorted by its own comparator
 * and built with the view model's cell factory and string resolver. Empty groups are dropped, and
 * the empty state shows only when all three are empty.
 */
package app.projects.ui

import app.projects.Project
import app.projects.ProjectStatus
import app.views.ViewState
import com.brivotor.android.getbusy.R
import com.brivotor.app.projects.ui.collection.ProjectsViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ViewStateFlow(
    private val upstream: Flow<List<Project>>,
    private val outputs: ProjectsViewModel.Outputs
) : Flow<ViewState<ProjectsViewData>> {
    /**
     * The flow is cold: each collect call collects upstream again, so the mapping runs once per
     * upstream emission for every collector.
     */
    override suspend fun collect(collector: FlowCollector<ViewState<ProjectsViewData>>) {
        upstream.collect(ViewStateCollector(collector, outputs))
    }

    private class ViewStateCollector<T>(
        private val downstream: FlowCollector<ViewState<ProjectsViewData>>,
        private val outputs: ProjectsViewModel.Outputs
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // T is generic only by declaration; the cast holds because collect always passes this
            // collector to a Flow<List<Project>>.
            @Suppress("UNCHECKED_CAST")
            value as List<Project>

            fun sectionTitle(
                titleResId: Int,
                sort: Comparator<Project>,
                status: ProjectStatus
            ): ProjectsSection? {
                // Example: two ACTIVE projects give one section with two cells; zero matches give
                // null, so the section is left out.
                return value
                    .filter { it.status == status }
                    .sortedWith(sort)
                    .map(outputs.viewModel.viewDataMapper.cellFactory::fromProject)
                    .takeIf { it.isNotEmpty() }
                    ?.let {
                        ProjectsSection(
                            subheadText = outputs.viewModel.viewDataMapper.stringResolver.getString(titleResId),
                            cells = it
                        )
                    }
            }

            val activeSection = sectionTitle(
                titleResId = R.string.projects_subhead_active,
                sort = ProjectNameAscComparator(),
                status = ProjectStatus.ACTIVE
            )
            val archivedSection = sectionTitle(
                titleResId = R.string.projects_subhead_archived,
                sort = ProjectNameSortComparator(),
                status = ProjectStatus.ARCHIVED
            )
            val cancelledSection = sectionTitle(
                titleResId = R.string.projects_subhead_cancelled,
                sort = ProjectNameOrderComparator(),
                status = ProjectStatus.CANCELLED
            )

            // Section order is fixed as active, archived, cancelled, skipping any null.
            val sections = listOfNotNull(activeSection, archivedSection, cancelledSection)

            // The guiding statement is set only when a current user exists and has many teams;
            // otherwise it is null.
            downstream.emit(
                value = ViewState.Presenting(
                    viewData = ProjectsViewData(
                        guidingStatement = outputs.viewModel
                            .currentUserRepository
                            .currentUser
                            ?.let { currentUser ->
                                currentUser.takeIf { it.hasManyTeams }
                                    ?.run {
                                        outputs.viewModel.viewDataMapper.stringResolver
                                            .getString(R.string.projects_guiding_statement_team)
                                    }
                            },
                        sections = sections,
                        showEmptyState = sections.isEmpty()
                    )
                )
            )
        }
    }
}
