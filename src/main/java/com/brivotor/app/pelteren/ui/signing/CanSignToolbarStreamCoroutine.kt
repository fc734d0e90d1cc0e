/*
 * Builds signing toolbar view data titled by the attachment's document.
 */
package com.brivotor.app.pelteren.ui.signing

import app.activity.AttachmentVersion
import app.formfields.SigningToolbarViewData

class CanSignToolbarStreamCoroutine(private val attachmentVersion: AttachmentVersion) {

    operator fun invoke(canSign: Boolean, isSigning: Boolean): SigningToolbarViewData {
        // The last flag is true only when canSign is true and isSigning is false.
        return SigningToolbarViewData(attachmentVersion.document.title, true, canSign && !isSigning)
    }
}
