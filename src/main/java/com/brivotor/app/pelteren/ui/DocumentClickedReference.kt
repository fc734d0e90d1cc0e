/*
 * Builds the action sheet for a tapped document cell. It finds the attachment whose latest version
 * matches the document id, picks menu actions from that attachment and the prompt, and shows them
 * with a handler bound to the same attachments inputs.
 */
package com.brivotor.app.pelteren.ui

import app.connectiondetail.DocumentCellAction as DocumentAction
import app.pelteren.attachments.AttachmentsChildViewModel
import app.pelteren.attachments.DocumentMenuActionHandler
import app.connectiondetail.documents2.DocumentCellViewData

class DocumentClickedReference(private val attachmentsClickHandler: AttachmentsChildViewModel.Inputs) : (DocumentCellViewData) -> Unit {

override fun invoke(document: DocumentCellViewData) {

    val actionItems = listOf(DocumentAction.DETAIL).toMutableList()


    val attachmentsDelegate = attachmentsClickHandler.viewModel
    val viewState = attachmentsDelegate.viewState.value
    // If no attachment matches, attachment is null, which adds NEW_PROMPT and later OPEN, giving
    // DETAIL, NEW_PROMPT, OPEN.
    val attachment = viewState?.attachments?.firstOrNull { it.mostRecent.documentVersion.documentId == document.id }

    attachment?.run {
        // When an attachment matches, NEW_PROMPT is offered only if the user is neither assignee
        // nor recipient; run then yields a non-null value, so the elvis branch is skipped.
        if (!viewState.prompt.isAssignee && !viewState.prompt.isRecipient)
            actionItems.add(DocumentAction.NEW_PROMPT)
    }
        ?: actionItems.add(DocumentAction.NEW_PROMPT)

    // READ_SIGN takes the place of OPEN only when a prompt is present and the matched attachment's
    // latest version has a signature configured.
    attachmentsDelegate.viewState.value
        ?.prompt
        ?.let { prompt ->
            attachment?.takeIf { it.mostRecent.isSignatureConfigured }
        }
        ?.run {
            actionItems.add(DocumentAction.READ_SIGN)
        }
        ?: actionItems.add(DocumentAction.OPEN)

    val immutableActions = actionItems.toList()

    // Appending the document id gives each document's sheet its own tag.
    val documentMenuTag = """DocumentMenu-ActionBottomSheetFragment${document.id.toString()}"""

    attachmentsDelegate.actionSheetListener.showActionSheet(
        documentMenuTag,
        immutableActions.map { it.toMenuAction(attachmentsDelegate.textResolver) },
        document.title,
        DocumentMenuActionHandler(attachmentsClickHandler)
    )
}

}
