/*
 * Builds the completed-archive tab's Epoxy list from CompletedPrompts. The order is an optional
 * statistics header, then an optional empty-state message, then compact prompt cells separated by
 * dividers. Both click callbacks are handed to every prompt cell, so taps flow back to whoever
 * built the controller.
 */
package com.brivotor.app.assignedtome.ui.archive

import com.airbnb.epoxy.TypedEpoxyController
import com.brivotor.android.getbusy.R
import app.activity.Prompt
import app.callbacks.ArchiveCompletedStatisticsBinder
import app.prompts.cell.EmptyFullMessageBinder
import app.prompts.cell.PromptCompactCellBinder
import com.brivotor.app.prompts.ui.actions.PromptAction
import identifiers.Identifier
import java.util.UUID
import cells.StaticCellBinder

class ArchiveCompletedBindingController(
    private val onCellClicked: (Identifier<Prompt, UUID>) -> Unit,
    private val onCellStatusActionClicked: (
        identifier: Identifier<Prompt, UUID>,
        promptAction: PromptAction
    ) -> Unit
) : TypedEpoxyController<ArchiveViewData.CompletedPrompts>() {

    override fun buildModels(viewData: ArchiveViewData.CompletedPrompts) {
        // Statistics are added before the empty message, so both appear together when both are
        // non-null.
        viewData.statisticsText?.let {
            add(ArchiveCompletedStatisticsBinder(it))
        }

        viewData.emptyStateMessage?.let {
            add(EmptyFullMessageBinder(it))
        }

        viewData.promptCells.forEachIndexed { index, cell ->
            add(
                PromptCompactCellBinder(
                    viewData = cell,
                    onCellClicked = onCellClicked,
                    onStatusActionClicked = onCellStatusActionClicked
                )
            )

            // For an empty list lastIndex is -1, but forEachIndexed then runs no iterations, so no
            // divider is added. With two cells, only index 0 gets a divider.
            if (index < viewData.promptCells.lastIndex) {
                add(
                    StaticCellBinder(
                        binderId = "Divider-${cell.cellId}",
                        layoutRes = R.layout.item_prompt_compact_cell_divider
                    )
                )
            }
        }
    }
}
