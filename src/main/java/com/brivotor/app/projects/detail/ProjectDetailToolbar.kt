package com.brivotor.app.projects.detail

import app.projects.ProjectStatus
import app.projects.ProjectWithRelations
import app.projects.detail.ProjectActionType
import app.projects.detail.ProjectDetailToolbarViewData
import com.brivotor.app.projects.ui.detail.ProjectDetailViewModel

/**
 * The toolbar for this project: an active project can be archived or cancelled and gets the
 * create menu; an archived one can be unarchived, a cancelled one reopened.
 */
@Suppress("UNUSED_PARAMETER")
fun ProjectWithRelations.createDocumentsToolbar(viewModel: ProjectDetailViewModel): ProjectDetailToolbarViewData {
    val actions = when (project.status) {
        ProjectStatus.ACTIVE -> listOf(ProjectActionType.ARCHIVE, ProjectActionType.CANCEL)
        ProjectStatus.ARCHIVED -> listOf(ProjectActionType.UNARCHIVE)
        ProjectStatus.CANCELLED -> listOf(ProjectActionType.UNCANCEL)
    }
    return ProjectDetailToolbarViewData(actions, project.isActive)
}
