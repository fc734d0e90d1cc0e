/*
 * Builds the cancelled-archive tab's Epoxy list from CancelledPrompts. It shows an optional
 * empty-state message, then one compact prompt cell per entry with a divider between neighbouring
 * cells. Cell taps and status-action taps go straight to the two callbacks given at construction.
 */
package com.brivotor.app.assignedtome.ui.archive

import com.airbnb.epoxy.TypedEpoxyController
import com.brivotor.android.getbusy.R
import app.activity.Prompt
import app.prompts.cell.EmptyFullMessageBinder
import app.prompts.cell.PromptCompactCellBinder
import com.brivotor.app.prompts.ui.actions.PromptAction
import identifiers.Identifier
import java.util.UUID
import cells.StaticCellBinder

class ArchiveCancelledBindingController(
    private val onCellClicked: (Identifier<Prompt, UUID>) -> Unit,
    private val onCellStatusActionClicked: (
        identifier: Identifier<Prompt, UUID>,
        promptAction: PromptAction
    ) -> Unit
) : TypedEpoxyController<ArchiveViewData.CancelledPrompts>() {

    override fun buildModels(viewData: ArchiveViewData.CancelledPrompts) {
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

            // A divider is added only after cells that are not last, so three cells get dividers
            // after indices 0 and 1 but none after index 2.
            if (index < viewData.promptCells.lastIndex) {
                // The divider id is built from the preceding cell's cellId, so each divider's id
                // follows its cell.
                add(StaticCellBinder("Divider-${cell.cellId}", R.layout.item_prompt_compact_cell_divider))
            }
        }
    }
}
