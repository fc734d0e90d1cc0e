package com.brivotor.app.pelteren.ui

import actions.DocumentAction
import attachments.AttachmentsDelegate
import app.pelteren.attachments.DocumentMenuActionHandler
import com.brivotor.app.documents.ui.DocumentCellViewData
import menu.DocumentMenuDialog
import signing.SignatureHelper

class DocumentClickedReference(private val attachmentsClickHandler: AttachmentsDelegate.AttachmentsClickHandler) : (DocumentCellViewData) -> Unit {

override fun invoke(document: DocumentCellViewData) {

    // The list must stay mutable because actions are appended conditionally below.
    val actionItems = listOf(DocumentAction.DETAIL).toMutableList()


    val attachmentsDelegate = attachmentsClickHandler.attachmentsDelegate
    val viewState = attachmentsDelegate.viewState.value
    val attachment = viewState?.attachments?.firstOrNull { it.details.document.id == document.id }

    attachment?.run {
        // NEW_PROMPT is offered unless the user is an assignee or recipient. If no matching
        // attachment is found, it is always offered.
        if (!details.isAssignee && !details.isRecipient)
            actionItems.add(DocumentAction.NEW_PROMPT)
    }
        ?: actionItems.add(DocumentAction.NEW_PROMPT)

    // READ_SIGN replaces OPEN only when a prompt exists and a matching attachment is configured
    // for signing. Otherwise OPEN is added.
    attachmentsDelegate.viewState.value
        ?.prompt
        ?.let { prompt ->
            attachment?.takeIf { SignatureHelper.isConfiguredFor(prompt, it) }
        }
        ?.run {
            actionItems.add(DocumentAction.READ_SIGN)
        }
        ?: actionItems.add(DocumentAction.OPEN)

    val immutableActions = actionItems.toList()

    // Including the document id in the tag keeps menus for different documents apart in the
    // fragment manager.
    val documentMenuTag = """DocumentMenu-ActionBottomSheetFragment${document.id.toString()}"""

    DocumentMenuDialog.show(
        attachmentsDelegate.fragmentManager,
        documentMenuTag,
        immutableActions.map { it.toMenuAction(attachmentsDelegate.textResolver) },
        document.title,
        DocumentMenuActionHandler(attachmentsClickHandler)
    )
}

}
