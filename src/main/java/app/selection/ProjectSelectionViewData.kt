/*
 * Holds the ordered cell data for the project selection list.
 */
package app.selection

data class ProjectSelectionViewData(
    val cells: List<ProjectSelectionCellViewData>
)
