/*
 * Forwards a read action on an attachment to the signing actions, making the same call as the
 * agree handler.
 */
package com.brivotor.app.pelteren.ui.signing

import activity.Attachment
import com.brivotor.app.pelteren.ui.signing.SigningViewModel.SigningActions
import identifiers.Identifier
import java.util.UUID

class AttachmentReadHandler(
    private val actions: SigningActions
) {
    operator fun invoke(
        attachmentId: Identifier<Attachment, UUID>
    ) {
        // With promptId null, only the attachment identifier says what to open.
        actions.openDocumentSigning(
            attachmentId, promptId = null
        )
    }
}
