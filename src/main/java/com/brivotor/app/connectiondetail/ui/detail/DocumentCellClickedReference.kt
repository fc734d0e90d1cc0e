/*
 * Turns onDocumentCellClicked on a given Inputs into a one-argument callback, so a clicked
 * document cell's view data reaches those inputs.
 */
package com.brivotor.app.connectiondetail.ui.detail

import kotlin.jvm.internal.FunctionReferenceImpl
import app.connectiondetail.documents2.DocumentCellViewData

class DocumentCellClickedReference(inputs: ConnectionDetailViewModel.Inputs) : FunctionReferenceImpl(
    1, inputs, ConnectionDetailViewModel.Inputs::class.java, "onDocumentCellClicked",
    "onDocumentCellClicked(Lcom/brivotor/app/documents/ui/DocumentCellViewData;)V", 0
), Function1<DocumentCellViewData, Unit> {

    /**
     * Forwards the cell data to the captured Inputs as is.
     */
    override fun invoke(p0: DocumentCellViewData) {
        (receiver as ConnectionDetailViewModel.Inputs).onDocumentCellClicked(p0)
    }
}
