package app.projects.prompts

import app.prompts.cell.PromptCompactCellViewData

/**
 * A null emptyStateMessage means no empty-state text is supplied.
 */
data class ProjectPromptsViewData(
    val isSearchVisible: Boolean,
    val isFiltersVisible: Boolean,
    val promptCells: List<PromptCompactCellViewData>,
    val emptyStateMessage: String?,
)
