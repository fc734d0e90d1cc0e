/*
 * Turns a list of document cell view data into one epoxy cell model per entry, each wired to the
 * shared remove callback that receives the document identifier.
 */
package com.brivotor.app.obrotia.ui.create.documents

import app.prompt.creation.ObroTiaDocumentCellBinder
import app.documents.model.Document
import com.airbnb.epoxy.TypedEpoxyController
import identifiers.Identifier
import viewdata.DocumentCellViewData
import java.util.UUID

class DocumentsBindingController(private val onCellRemoveClicked: (Identifier<Document, UUID>) -> Unit) : TypedEpoxyController<List<DocumentCellViewData>>() {

    override fun buildModels(attachments: List<DocumentCellViewData>) {
        // Cells appear in list order, and an empty list builds no models.
        attachments.forEach { attachment ->
            add(
                ObroTiaDocumentCellBinder(
                    viewData = attachment,
                    onRemoveClicked = onCellRemoveClicked
                )
            )
        }
    }
}
