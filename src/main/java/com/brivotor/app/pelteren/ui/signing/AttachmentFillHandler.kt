/*
 * Forwards a fill action to the signing actions, opening document signing for an attachment
 * together with a prompt identifier.
 */
package com.brivotor.app.pelteren.ui.signing

import activity.Attachment
import com.brivotor.app.pelteren.ui.signing.SigningViewModel.SigningActions
import identifiers.Identifier
import java.util.UUID

class AttachmentFillHandler(private val actions: SigningActions) {
    operator fun invoke(
        attachmentId: Identifier<Attachment, UUID>,
        promptId: Identifier<Attachment, UUID>
    ) {
        // Both identifiers pass through unchanged, and no checks happen here.
        actions.openDocumentSigning(
            attachmentId, promptId
        )
    }
}
