/*
 * Maps each project-with-relations value from a source flow to toolbar view data: the actions
 * allowed for the project's status plus its active flag. Each collect creates a new collector, so
 * each collection maps the source independently.
 */
package app.projects.detail

import com.brivotor.app.projects.ui.detail.ProjectDetailViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import projectmodel.ProjectCancellation
import app.projects.ProjectWithRelations

public class ToolbarFlow (

    private val source: Flow<Any>,
    private val viewModel: ProjectDetailViewModel

) : Flow<ProjectDetailToolbarViewData> {

    override suspend fun collect(collector: FlowCollector<ProjectDetailToolbarViewData>) {

        source.collect(ToolbarFlowCollector(collector, viewModel))

    }

    public class ToolbarFlowCollector (

        private val downstream: FlowCollector<ProjectDetailToolbarViewData>,
        private val viewModel: ProjectDetailViewModel

    ) : FlowCollector<Any> {

        override suspend fun emit(value: Any) {

            // Any other upstream type throws ClassCastException here and ends collection.
            val projectDetail = value as ProjectWithRelations

            val project = projectDetail.project

            val isActive = project.isActive
            // There is no else branch, so every ProjectCancellation status must be listed.
            // Example: an ARCHIVED project gets only UNARCHIVE, and an ACTIVE one gets ARCHIVE
            // followed by CANCEL.
            val actions: List<ProjectActionType> = when (project.status) {

                ProjectCancellation.ACTIVE -> listOf(ProjectActionType.ARCHIVE, ProjectActionType.CANCEL)
                ProjectCancellation.ARCHIVED -> listOf(ProjectActionType.UNARCHIVE)
                ProjectCancellation.CANCELLED -> listOf(ProjectActionType.UNCANCEL)

            }

            // The active flag comes from project.isActive, separately from the status.
            val projectDetailToolbarViewData = ProjectDetailToolbarViewData(actions, isActive)

            downstream.emit(projectDetailToolbarViewData)

        }

    }

}
