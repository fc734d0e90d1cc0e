/*
 * Turns one SmartViewDetailViewData into the Epoxy models of the detail list, and each setData
 * call runs buildModels again. The list starts with an optional filters row and an optional empty
 * message, then each section with an optional subhead followed by its cells. Click callbacks from
 * the constructor are handed to the cell binders. Full prompt cells are built through a shared
 * PromptCellBinderFactory.
 */
package com.brivotor.app.garrerel.ui.detail

import android.content.Context
import com.airbnb.epoxy.TypedEpoxyController
import com.brivotor.app.prompts.ui.actions.StatusControlAction
import identifiers.Identifier
import app.resources2.dpToPx
import app.filters.FiltersCellBinder
import app.views.ListSubheadBinder
import app.prompts.actions.PromptActionType
import app.prompts.cell.EmptyFullMessageBinder as EmptyStateCell
import app.prompts.cell.PromptCellBinderFactory
import app.prompts.cell.PromptCompactCellBinder
import app.activity.Prompt
import app.cardsection.addDividedItems
import app.garrerel.detail.SmartViewDetailAttachmentCell as SmartViewAttachmentCell
import app.garrerel.detail.SmartViewDetailAttachmentCellBinder as SmartViewAttachmentCellBinder
import app.garrerel.detail.SmartViewDetailViewData
import java.util.UUID

class SmartViewDetailBindingController(
    private val context: Context,
    private val onFiltersCellClicked: () -> Unit,
    private val onPromptCellClicked: (Identifier<Prompt, UUID>) -> Unit,
    private val onPromptCellStatusActionClicked: (Identifier<Prompt, UUID>, StatusControlAction) -> Unit,
    onPromptCellCardActionClicked: (Identifier<Prompt, UUID>, PromptActionType) -> Unit,
    private val onAttachmentCellClicked: (SmartViewAttachmentCell) -> Unit,
) : TypedEpoxyController<SmartViewDetailViewData>() {
    /**
     * This factory is built once per controller and reused for every full prompt section. The card
     * action callback is needed only here, so it is not kept as a property.
     */
    private val cellsBindingController = PromptCellBinderFactory(
        onPromptCellClicked = onPromptCellClicked,
        onStatusActionClicked = onPromptCellStatusActionClicked,
        onCardActionSelected = onPromptCellCardActionClicked,
    )

    /**
     * Models are added in screen order, so the filters row and empty message always come before
     * the sections.
     */
    override fun buildModels(viewData: SmartViewDetailViewData) {
        if (viewData.isFiltersVisible)
            FiltersCellBinder(onFiltersCellClicked).addTo(this)
        viewData.emptyState.emptyActiveMessage?.let { EmptyStateCell(it).addTo(this) }

        viewData.sections.forEach { cell ->
            cell.headerTitle?.let { add(ListSubheadBinder(it, marginTop = context.dpToPx(24))) }
            addSection(cell)
        }
    }

    private fun addSection(cell: SmartViewDetailCell) {
        when (cell) {
            is SmartViewDetailCell.PromptCells -> {
                add(cellsBindingController.createBinders(cell.viewData.cells))
            }

            is SmartViewDetailCell.PromptCompactCells -> {
                // addDividedItems gets the cell count and calls the lambda with each index and an
                // item type, which the binder uses as its place in the card section. Compact
                // prompt cells get no card action callback.
                addDividedItems(cell.viewData.cells.size, dividerStartMargin = context.dpToPx(50)) { index, itemType ->
                    PromptCompactCellBinder(
                        viewData = cell.viewData.cells[index],
                        onCellClicked = onPromptCellClicked,
                        onStatusActionClicked = onPromptCellStatusActionClicked,
                        cardSectionItemType = itemType,
                        marginHorizontal = context.dpToPx(16),
                    )
                }
            }

            is SmartViewDetailCell.AttachmentCells -> {
                // This follows the same pattern as the compact cells, with the divider inset 57 dp
                // instead of 50.
                addDividedItems(
                    cell.cells.size,
                    dividerStartMargin = context.dpToPx(57)
                ) { index, itemType ->
                    SmartViewAttachmentCellBinder(
                        itemType,
                        cell.cells[index],
                        onAttachmentCellClicked,
                    )
                }
            }
        }
    }
}
