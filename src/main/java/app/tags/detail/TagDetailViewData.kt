/*
 * Holds the tag detail screen's filter visibility, prompt cells, optional empty message and
 * overlay flag.
 */
package app.tags.detail

import app.prompts.cell.PromptCompactCellViewData

data class TagDetailViewData(
    val isFiltersVisible: Boolean,
    val promptCells: List<PromptCompactCellViewData>,
    val emptyStateMessage: String?,
    val showProgressOverlay: Boolean
)
