/*
 * Builds the Epoxy list for a connection's prompts from one view-data value. When an empty message
 * is present it is the only cell shown. Otherwise an optional filters cell comes first, then one
 * compact cell per prompt, with clicks passed to the callbacks given to the constructor.
 */
package com.brivotor.app.connectiondetail.ui.prompts

import android.content.Context
import app.cardsection.addDividedItems
import app.prompts.cell.EmptyFullMessageBinder
import app.prompts.cell.PromptCompactCellBinder
import com.airbnb.epoxy.TypedEpoxyController
import com.brivotor.app.prompts.ui.actions.StatusControlAction
import identifiers.Identifier
import app.connectiondetail.prompts.ConnectionPromptsViewData
import app.resources2.dpToPx
import app.filters.FiltersCellBinder
import app.activity.Prompt
import java.util.UUID

class ConnectionPromptsBindingController(
    private val context: Context,
    private val onFiltersCellClicked: () -> Unit,
    private val onPromptCellClicked: (Identifier<Prompt, UUID>) -> Unit,
    private val onPromptCellStatusActionClicked: (Identifier<Prompt, UUID>, StatusControlAction) -> Unit
) : TypedEpoxyController<ConnectionPromptsViewData>() {

    override fun buildModels(viewData: ConnectionPromptsViewData) {
        // Drops any model whose id repeats one already added in the same build.
        setFilterDuplicates(true)
        val emptyMessage = viewData.emptyMessage
        // Any empty message replaces the filters cell and the whole prompt list.
        if (emptyMessage != null) {
            add(EmptyFullMessageBinder(emptyMessage))
            return
        }
        // The filters cell sits above the prompts, so indexes in addDividedItems count only
        // prompts.
        if (viewData.showFilters) {
            add(FiltersCellBinder(onFiltersCellClicked))
        }
        // addDividedItems supplies each index and an item type, which is passed on as the cell's
        // cardSectionItemType.
        addDividedItems(viewData.prompts.size, context.dpToPx(50)) { index, itemType ->
            PromptCompactCellBinder(
                viewData.prompts[index],
                onPromptCellClicked,
                onPromptCellStatusActionClicked,
                cardSectionItemType = itemType,
                marginHorizontal = context.dpToPx(16)
            )
        }
    }
}
