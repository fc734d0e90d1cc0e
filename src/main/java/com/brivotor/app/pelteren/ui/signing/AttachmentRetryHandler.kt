/*
 * Forwards a retry action for an attachment to the signing actions' retry callback and does
 * nothing else.
 */
package com.brivotor.app.pelteren.ui.signing

import activity.Attachment
import com.brivotor.app.pelteren.ui.signing.SigningViewModel.SigningActions
import identifiers.Identifier
import java.util.UUID

class AttachmentRetryHandler(
    private val actions: SigningActions
) {
    operator fun invoke(
        attachmentId: Identifier<Attachment, UUID>
    ) {
        // Unlike the other handlers, this does not open document signing.
        actions.onAttachmentRetryClicked(attachmentId)
    }
}
