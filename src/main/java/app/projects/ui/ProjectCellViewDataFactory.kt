/*
 * Maps a project to its row data, choosing the icon and the icon's description from the status.
 */
package app.projects.ui

import com.brivotor.android.getbusy.R
import app.projects.Project
import app.projects.ProjectStatus

internal object ProjectCellViewDataFactory {

    fun fromProject(
        project: Project,
    ): ProjectCellViewData {
        return ProjectCellViewData(
            id = project.id,
            iconRes = when (project.status) {
                ProjectStatus.ACTIVE -> R.drawable.ic_project
                ProjectStatus.ARCHIVED -> R.drawable.ic_project_completed
                ProjectStatus.CANCELLED -> R.drawable.ic_project_cancelled
            },
            iconContentDescriptionRes = when (project.status) {
                ProjectStatus.ACTIVE -> R.string.projects_status_icon_active_cd
                ProjectStatus.ARCHIVED -> R.string.projects_status_icon_archived_cd
                ProjectStatus.CANCELLED -> R.string.projects_status_icon_cancelled_cd
            },
            status = project.status,
            nameLabel = project.name,
        )
    }
}
