/*
 * One titled group of project rows; the subhead text may be null.
 */
package app.projects.ui

data class ProjectsSection(
    val subheadText: String?,
    val cells: List<ProjectCellViewData>,
) {
}
