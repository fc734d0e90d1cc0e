/*
 * Loads the current prompt's selected attachments and starts downloading those that have a signing
 * status. run waits for the first non-null user id and the first non-null prompt from the
 * controller. It stores each kept attachment's mode in the controller and publishes the kept list
 * as the details state. It then launches one download per attachment in the controller's scope.
 */
package app.formfields

import app.logging3.log
import com.brivotor.app.pelteren.ui.signing.label
import com.brivotor.app.pelteren.ui.signing.observePrompt
import com.brivotor.app.pelteren.ui.signing.selectedAttachments
import app.diagnostics.ComposeLinkJoinRegistry
import app.logging3.LogLevel
import com.brivotor.app.pelteren.ui.signing.DocumentSigningStateController
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class DownloadAttachmentsRunner(
    private val controller: DocumentSigningStateController
) {
    suspend fun run() {
        try {
            // The user id also serves as the key for the statuses, the prompt and every download
            // below.
            val documentId = controller.currentUserId.filterNotNull().first()
            val documentSigningStatuses = controller.signingUseCase.getDocumentSigningStatuses(documentId)

            val promptWithAttachments = controller.documentStore.observePrompt(documentId).filterNotNull().first()
            // Keeps only attachments with a known signing mode and records that mode.
            val attachmentsToDownload = promptWithAttachments.selectedAttachments()
                .filter { attachment ->
                    documentSigningStatuses[attachment.documentVersion.label]
                        ?.let { mode ->
                            controller.signingModes[attachment.attachmentId] = mode
                            true
                        } ?: false
                }

            controller.documentDetailsState.value = attachmentsToDownload

            // Launched downloads outlive run, so their failures never reach the catch below.
            attachmentsToDownload.forEach { attachment ->
                controller.coroutineScope.launch {
                    controller.downloadAttachment(attachment, documentId)
                }
            }
        } catch (error: Throwable) {
            ComposeLinkJoinRegistry.logger.log(LogLevel.ERROR, error) { "Failed to download configured attachments" }
        }
    }
}
