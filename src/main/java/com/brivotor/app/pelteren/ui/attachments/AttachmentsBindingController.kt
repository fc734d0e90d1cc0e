/*
 * Builds the attachments screen's Epoxy models from AttachmentsViewData. It adds a documents
 * subhead, then the document cells with an optional Add action cell after them. When web links
 * exist, it adds a web-links subhead and its link cells. Both cell groups go through
 * addDividedItems, which asks the lambda for one binder per position along with that position's
 * item type. The click callbacks given to the constructor are passed unchanged to the matching
 * cell binders.
 */
package com.brivotor.app.pelteren.ui.attachments

import android.content.Context
import android.view.View
import app.cardsection.CardSectionActionCellBinder
import app.cardsection.addDividedItems
import app.connectiondetail.documents2.DocumentCellBinder
import app.connectiondetail.documents2.DocumentCellViewData
import app.pelteren.attachments.AttachmentsSubheadBinder
import app.pelteren.attachments.AttachmentsViewData
import app.pelteren.attachments.WebLinkCellBinder
import app.pelteren.attachments.WebLinkCellViewData
import app.resources2.dpToPx
import com.airbnb.epoxy.TypedEpoxyController
import com.brivotor.android.getbusy.R

class AttachmentsBindingController(
    private val context: Context,
    private val onDocumentClicked: (DocumentCellViewData) -> Unit,
    private val onAddClicked: (View) -> Unit,
    private val onWebLinkClicked: (WebLinkCellViewData) -> Unit
) : TypedEpoxyController<AttachmentsViewData>() {
    override fun buildModels(viewData: AttachmentsViewData) {
        val documentsHeadingText = context.getString(R.string.attachments_section_documents)
        add(AttachmentsSubheadBinder(documentsHeadingText))
        val documents = viewData.documents
        // When Add is visible, one extra slot is counted after the documents: with 3 documents,
        // count is 4 and position 3 becomes the Add cell.
        val count = if (viewData.isAddVisible) {
            documents.size + 1
        } else {
            documents.size
        }
        addDividedItems(itemCount = count, dividerStartMargin = context.dpToPx(57)) { position, itemType ->
            if (viewData.isAddVisible && position == documents.size) {
                CardSectionActionCellBinder(
                    cellId = "AddDocument",
                    sectionItemType = itemType,
                    actionText = context.getString(R.string.action_add_with_navigation),
                    onClicked = onAddClicked
                )
            } else {
                DocumentCellBinder(
                    sectionItemType = itemType,
                    viewData = documents[position],
                    onCellClicked = onDocumentClicked
                )
            }
        }

        val webLinks = viewData.webLinks
        // With no web links, neither this subhead nor any link cells are added, while the
        // documents subhead above is added even when there are no documents.
        if (webLinks.isNotEmpty()) {
            val webLinksHeadingText = context.getString(R.string.attachments_section_web_links)
            add(AttachmentsSubheadBinder(webLinksHeadingText))
            addDividedItems(itemCount = webLinks.size, dividerStartMargin = context.dpToPx(57)) { position, itemType ->
                WebLinkCellBinder(webLinks[position], itemType, onWebLinkClicked)
            }
        }
    }
}
