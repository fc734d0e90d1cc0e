package projectlist

import app.projects.ui.ProjectCellViewData
import com.brivotor.app.connectiondetail.ui.projects.ProjectsScreen

/**
 * A list of projects as a screen shows it: a non-null message stands in for an empty list, and
 * navigation is the project the user asked to open (Empty for none).
 */
data class ProjectListViewData(
    val message: String?,
    val projects: List<ProjectCellViewData>,
    val navigation: ProjectsScreen,
)
