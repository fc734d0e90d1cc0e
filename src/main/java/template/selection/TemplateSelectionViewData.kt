/*
 * Holds the cell list and the flags for the empty state and the loading overlay.
 */
package template.selection

data class TemplateSelectionViewData(
    val cells: List<TemplateSelectionCellViewData>,
    val showEmptyState: Boolean,
    val showLoadingOverlay: Boolean,
)
