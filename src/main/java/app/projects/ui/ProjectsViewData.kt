/*
 * State for the whole projects screen: an optional guiding statement, the sections, and an
 * empty-state flag.
 */
package app.projects.ui

data class ProjectsViewData(
    val guidingStatement: String?,
    val sections: List<ProjectsSection>,
    val showEmptyState: Boolean,
) {
}
