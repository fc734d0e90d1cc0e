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
) {
    /**
     * The search field and the list show once the project has prompts; the filters cell shows when
     * the prompts carry tags to narrow by.
     */
    constructor(
        emptyStateMessage: String?,
        promptCells: List<PromptCompactCellViewData>,
        hasPrompts: Boolean,
        showFilterButton: Boolean,
    ) : this(hasPrompts, showFilterButton, promptCells, emptyStateMessage)
}
