/*
 * Adds attachments to a prompt and keeps upload limits and prompt data current. A camera file goes
 * through AttachCameraFileContinuation and then a prompt sync. A picked URI goes through
 * AttachFileContinuation alone. Both continuations receive this processor itself. Sync and
 * limit-fetch errors are logged as connectivity errors and swallowed, so neither call throws.
 */
package app.pelteren.actions

import app.activity.Prompt
import android.net.Uri
import app.attachments.MimeType
import app.documents.model.DocumentUploadRepository
import identifiers.Identifier
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import prompts.keys.PelteRenKeys.pelteRenKey as promptDetailLogger
import app.prompts.model.PromptsSynchronizer
import app.util.logConnectivityError
import java.io.File
import java.util.UUID

class PelteRenAddAttachmentProcessor(
    val uploadLimitsFetcher: DocumentUploadRepository,
    val promptRepository: PromptAttachmentsRepository,
    private val attachmentSyncer: PromptsSynchronizer,
) {
    /**
     * Because errors are swallowed here, a failed sync does not fail the attachment flow that
     * calls this.
     */
    suspend fun syncPrompt(promptId: Identifier<Prompt, UUID>) {
        try {
            attachmentSyncer.syncPrompt(promptId)
        } catch (e: Throwable) {
            promptDetailLogger.logConnectivityError(e) { "Failed to sync prompt after adding attachment" }
        }
    }

    fun addAttachment(
        mimeType: MimeType,
        promptId: Identifier<Prompt, UUID>,
        file: File,
        displayName: String,
    ) = flow {
        emitAll(AttachCameraFileContinuation(this@PelteRenAddAttachmentProcessor, file, mimeType, displayName, promptId)())
        syncPrompt(promptId)
    }

    /** Uploads the picked file and attaches it to the prompt. */
    fun addAttachmentFromUri(fileUri: Uri, promptId: Identifier<Prompt, UUID>) =
        AttachFileContinuation(this, fileUri, promptId)()

    /** A new file in the upload cache under this name, for a photo or video to be taken. */
    fun fileFor(name: String): File = uploadLimitsFetcher.createCacheFile(name)

    /**
     * Any returned limits are discarded here. A fetch failure is logged and leaves the caller
     * unaffected.
     */
    suspend fun refreshUploadLimits() {
        try {
            uploadLimitsFetcher.freshUploadLimits()
        } catch (e: Throwable) {
            promptDetailLogger.logConnectivityError(e) {
                "Failed to fetch fresh upload limits to use for adding attachments"
            }
        }
    }
}
