/*
 * Wraps a relation cell's tap as a no-argument callback that hands the cell's type, its relation
 * key, to onClick.
 */
package com.brivotor.app.documents.ui.detail

import app.connectiondetail.documents2.DocumentRelationViewData
import app.documents.model.DocumentRelationKey

private class DocumentCellClickAction(private val documentHolder: DocumentRelationViewData, private val onClick: (DocumentRelationKey) -> Unit) : () -> Unit {
    override fun invoke() {
        onClick(documentHolder.type)
    }
}
