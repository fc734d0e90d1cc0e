/*
 * Looks up a tapped attachment in the prompt currently held and, if it is found, sends an event to
 * open its document.
 */
package com.brivotor.app.pelteren.ui

import app.activity.Attachment
import identifiers.Identifier
import java.util.UUID

/**
 * An attachment tapped in a comment opens its document, if the prompt still holds the attachment.
 */
class ParticipantActionFunction(
    private val viewModel: PelteRenViewModel
) : (Identifier<Attachment, UUID>) -> Unit {
    /**
     * Matches on each attachment's most recent version id. With no prompt loaded or no match,
     * nothing is sent. The event pairs parentId with the tapped id.
     */
    override fun invoke(attachmentId: Identifier<Attachment, UUID>) {
        val attachment = viewModel.promptFlow.value?.attachments
            ?.firstOrNull { it.mostRecent.attachmentId == attachmentId } ?: return
        viewModel.events.send(PelteRenAction.LaunchDocumentDetail(attachment.parentId, attachmentId))
    }
}
