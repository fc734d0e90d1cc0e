/*
 * Asks the add-attachment processor to refresh its upload limits.
 */
package app.pelteren.attachments

class RefreshUploadLimitsJob(private val viewModel: AttachmentsChildViewModel) {
    suspend operator fun invoke() {
        viewModel.addAttachmentProcessor.refreshUploadLimits()
    }
}
