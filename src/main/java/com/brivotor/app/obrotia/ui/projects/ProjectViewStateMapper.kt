/*
 * Builds the presenting view state for project selection. Projects are sorted with the name
 * comparator, and each one gets a selection type and becomes a cell. The cells are wrapped in
 * ProjectSelectionViewData, so an empty list still yields Presenting with no items.
 */
package com.brivotor.app.obrotia.ui.projects

import identifiers.Identifier
import app.projects.Project
import app.selection.ProjectNameComparator as ProjectComparator
import app.selection.ProjectSelectionCellViewData as ProjectSelectionItem
import app.selection.ProjectSelectionViewData
import app.selection.SelectionType
import app.views.ViewState
import java.util.UUID

/**
 * Maps the sorted projects into the view-state model, taking into account the
 * configuration's applied projects and the current selection.
 */
internal class ProjectViewStateMapper(
    private val outputs: ProjectSelectionViewModel.Outputs,
    private val configuration: ProjectSelectionViewModel.Configuration,
) {

    fun map(projects: List<Project>, selectedProjectIds: Set<Identifier<Project, UUID>>): ViewState<ProjectSelectionViewData> {
        val projectItems = projects.sortedWith(ProjectComparator()).map { project ->
            val id = project.id
            // Branch order matters here. An id in the configuration's applied projects becomes
            // UNCONFIGURABLE_DELETED_PROJECT even if it is also selected. An id only in
            // selectedProjectIds yields SELECTED, and any other id yields
            // UNSELECTED_ACTIVE_PROJECT.
            val state = when {
                configuration.appliedProjects.contains(id) -> SelectionType.UNCONFIGURABLE_DELETED_PROJECT
                selectedProjectIds.contains(id) -> SelectionType.SELECTED
                else -> SelectionType.UNSELECTED_ACTIVE_PROJECT
            }

            ProjectSelectionItem(
                id = id,
                label = project.name,
                selectionType = state,
            )
        }

        return ViewState.Presenting(ProjectSelectionViewData(projectItems))
    }
}
