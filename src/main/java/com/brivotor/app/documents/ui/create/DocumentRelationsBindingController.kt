/*
 * Builds the Epoxy models for the relations list from a list of DocumentRelationViewData. Each
 * relation becomes a relation cell followed by a static divider. Remove taps go straight to the
 * onRemoveClicked callback.
 */
package com.brivotor.app.documents.ui.create

import cells.StaticCellBinder
import com.airbnb.epoxy.TypedEpoxyController
import com.brivotor.android.getbusy.R
import app.toolbar.DocumentRelationCellBinder
import app.documents.model.DocumentRelationKey
import app.connectiondetail.documents2.DocumentRelationViewData

class DocumentRelationsBindingController(
    private val onRemoveClicked: (DocumentRelationKey) -> Unit,
) : TypedEpoxyController<List<DocumentRelationViewData>>() {

    override fun buildModels(relations: List<DocumentRelationViewData>) {
        // Models follow the list order; an empty list builds no cells.
        relations.forEach { relation ->
            DocumentRelationCellBinder(
                viewData = relation,
                onRemoveClicked = onRemoveClicked,
            ).addTo(this)

            // The divider's id is built from the relation's type key.
            StaticCellBinder(
                binderId = "Divider-${relation.type.key()}",
                layoutRes = R.layout.item_document_relation_divider,
            ).addTo(this)
        }
    }
}
