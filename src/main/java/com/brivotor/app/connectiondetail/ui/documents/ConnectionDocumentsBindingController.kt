/*
 * Builds the Epoxy models for the documents screen from one view-data object: an optional
 * empty-state message, an optional filters cell, then one document cell per entry, with dividers
 * between them. Models are added in that order, so the message and filters sit above the list.
 */
package com.brivotor.app.connectiondetail.ui.documents

import android.content.Context
import app.cardsection.SectionItemType
import app.cardsection.addDividedItems
import com.airbnb.epoxy.TypedEpoxyController
import app.connectiondetail.documents2.DocumentCellBinder
import app.connectiondetail.documents2.DocumentCellViewData
import app.connectiondetail.documents.ConnectionDocumentsViewData
import epoxyutil.prepareController
import app.filters.FiltersCellBinder
import app.prompts.cell.EmptyFullMessageBinder
import app.resources2.dpToPx

class ConnectionDocumentsBindingController(
    private val context: Context,
    private val onFiltersCellClicked: () -> Unit,
    val onDocumentCellClicked: (DocumentCellViewData) -> Unit
) : TypedEpoxyController<ConnectionDocumentsViewData>() {

    override fun buildModels(viewData: ConnectionDocumentsViewData) {
        prepareController(this)

        viewData.emptyStateMessage?.let {
            add(EmptyFullMessageBinder(it))
        }

        if (viewData.isFiltersVisible) {
            add(FiltersCellBinder(onFiltersCellClicked))
        }

        // The divider offset is 57 dp converted to pixels for the context's density; each cell
        // binder is built from its index and row type.
        addDividedItems(
            itemCount = viewData.cells.size,
            offset = context.dpToPx(57)
        ) { index: Int, itemType: SectionItemType ->
            DocumentCellBinder(
                itemType,
                viewData.cells[index],
                onDocumentCellClicked
            )
        }
    }
}
