/*
 * Carries one screen's worth of prompt list state, with read-only aliases for the binding
 * controller.
 */
package com.brivotor.app.connectiondetail.ui.prompts

import app.prompts.cell.PromptCompactCellViewData

/**
 * The prompts of a connection as the list shows them: a non-null empty-state message stands in
 * for the list; search and the filters cell show only when there is something to search or filter.
 */
data class ConnectionPromptsViewData(
    val emptyStateMessage: String?,
    val promptCells: List<PromptCompactCellViewData>,
    val isSearchVisible: Boolean,
    val isFiltersVisible: Boolean,
) {
    // The names the list's binding controller reads.
    val emptyMessage: String? get() = emptyStateMessage
    /**
     * toViewState always sets this to false, so the filters cell stays hidden for lists built that
     * way.
     */
    val showFilters: Boolean get() = isFiltersVisible
    val prompts: List<PromptCompactCellViewData> get() = promptCells
}
