/*
 * Handles a tap on a document cell by opening an action sheet headed with that cell's title. The
 * handler reaches the view model through the inputs it holds, and the sheet's item taps go to a
 * DocumentMenuClickHandler built from those same inputs.
 */
package com.brivotor.app.connectiondetail.ui.documents

import app.connectiondetail.DocumentCellAction
import com.airbnb.epoxy.i0_2
import app.connectiondetail.documents2.DocumentCellViewData

class DocumentCellClickHandler(private val inputs: ConnectionDocumentsViewModel.Inputs) : (DocumentCellViewData) -> Unit {
    override fun invoke(documentCellViewData: DocumentCellViewData) {
        inputs.viewModel.showBottomSheetOfCellActions(documentCellViewData)
    }
}

private fun ConnectionDocumentsViewModel.showBottomSheetOfCellActions(documentCellViewData: DocumentCellViewData) {
    bottomSheetPresenter.showActionSheet(
        sheetId = "DocumentMenu-ActionBottomSheetFragment" + i0_2.c(documentCellViewData.id),
        actions = listOf(
            DocumentCellAction.DETAIL,
            DocumentCellAction.NEW_PROMPT,
            DocumentCellAction.OPEN
        ).map { it.toActionItem(resourceProvider) },
        header = documentCellViewData.title,
        onItemClicked = DocumentMenuClickHandler(inputs = inputs),
    )
}
