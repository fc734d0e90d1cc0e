/*
 * Builds the Epoxy list models for the tag detail screen from TagDetailViewData. If there is an
 * empty-state message, only that message is shown. Otherwise an optional filters cell comes first,
 * followed by one compact cell per prompt, laid out with dividers. The click callbacks are passed
 * straight through to the cell binders.
 */
package com.brivotor.app.tags.ui.detail

import android.content.Context
import com.airbnb.epoxy.TypedEpoxyController
import app.activity.Prompt
import app.cardsection.addDividedItems
import app.filters.FiltersCellBinder
import app.prompts.cell.EmptyFullMessageBinder
import app.prompts.cell.PromptCompactCellBinder
import com.brivotor.app.prompts.ui.actions.StatusControlAction
import app.resources2.dpToPx
import app.tags.detail.TagDetailViewData
import identifiers.Identifier
import java.util.UUID

class TagDetailBindingController(
        val context: Context,
        private val onFiltersCellClicked: (() -> Unit),
        val onPromptCellClicked: (Identifier<Prompt, UUID>) -> Unit,
        val onPromptCellStatusActionClicked: (Identifier<Prompt, UUID>, StatusControlAction) -> Unit
) : TypedEpoxyController<TagDetailViewData>() {

    /**
     * TypedEpoxyController calls this with the data given to setData and rebuilds the whole list
     * each time.
     */
    override fun buildModels(viewData: TagDetailViewData) {
        viewData.emptyStateMessage?.let { message ->
            add(EmptyFullMessageBinder(message))
            // The early return leaves out the filters cell and the prompt cells, even when
            // isFiltersVisible is true.
            return
        }

        if (viewData.isFiltersVisible) {
            add(FiltersCellBinder(onFiltersCellClicked))
        }

        // The lambda receives each index and an item type from addDividedItems. For three prompt
        // cells, it is called for indices 0 to 2.
        addDividedItems(viewData.promptCells.size, context.dpToPx(50)) { index, type ->
            PromptCompactCellBinder(
                viewData.promptCells[index],
                onPromptCellClicked,
                onPromptCellStatusActionClicked,
                cardSectionItemType = type,
                marginHorizontal = context.dpToPx(16)
            )
        }
    }
}
