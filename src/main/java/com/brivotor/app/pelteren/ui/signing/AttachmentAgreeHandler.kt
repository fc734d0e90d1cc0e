/*
 * Forwards an agree action on an attachment to the signing actions, opening document signing for
 * it.
 */
package com.brivotor.app.pelteren.ui.signing

import activity.Attachment
import com.brivotor.app.pelteren.ui.signing.SigningViewModel.SigningActions
import identifiers.Identifier
import java.util.UUID

class AttachmentAgreeHandler(private val actions: SigningActions) {
    operator fun invoke(
        attachmentId: Identifier<Attachment, UUID>
    ) {
        // promptId is null here, unlike the fill handler, which passes one through.
        actions.openDocumentSigning(
            attachmentId, promptId = null
        )
    }
}
