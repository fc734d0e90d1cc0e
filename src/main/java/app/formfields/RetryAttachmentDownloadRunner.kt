/*
 * Downloads one attachment again through the controller's downloadAttachment.
 */
package app.formfields

import app.activity.AttachmentVersion
import app.activity.Prompt
import identifiers.Identifier
import com.brivotor.app.pelteren.ui.signing.DocumentSigningStateController
import java.util.UUID

class RetryAttachmentDownloadRunner(
    private val controller: DocumentSigningStateController,
    private val attachment: AttachmentVersion,
    private val attachmentId: Identifier<Prompt, UUID>,
) {
    /**
     * Called directly rather than launched in the controller's scope, unlike the initial
     * downloads.
     */
    suspend fun run() {
        controller.downloadAttachment(attachment, attachmentId)
    }
}
