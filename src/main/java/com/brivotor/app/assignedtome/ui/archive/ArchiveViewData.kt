/*
 * Holds the view state for both archive tabs. Each tab has compact prompt cells and an optional
 * empty-state message; only the completed tab adds optional statistics text.
 */
package com.brivotor.app.assignedtome.ui.archive

import app.prompts.cell.PromptCompactCellViewData

data class ArchiveViewData(
    val completed: CompletedPrompts,
    val cancelled: CancelledPrompts
) {
    data class CompletedPrompts(
        val statisticsText: String?,
        val promptCells: List<PromptCompactCellViewData>,
        val emptyStateMessage: String?
    )

    data class CancelledPrompts(
        val promptCells: List<PromptCompactCellViewData>,
        val emptyStateMessage: String?
    )
}
