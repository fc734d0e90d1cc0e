package app.pelteren.actions

import app.activity.Prompt
import app.attachments.MimeType
import app.documents.model.DocumentUploadRepository
import identifiers.Identifier
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import logs.promptDetailLogger
import app.prompts.model.PromptsSynchronizer
import app.util.logConnectivityError
import java.io.File
import java.util.UUID

internal class PelteRenAddAttachmentProcessor(
    private val uploadLimitsFetcher: DocumentUploadRepository,
    private val promptRepository: PromptAttachmentsRepository,
    private val attachmentSyncer: PromptsSynchronizer,
) {
    /**
     * Sync errors are logged and swallowed so the attachment flow still completes normally.
     */
    private suspend fun syncPrompt(promptId: Identifier<Prompt, UUID>) {
        try {
            attachmentSyncer.syncPrompt(promptId)
        } catch (e: Throwable) {
            promptDetailLogger.logConnectivityError(e) { "Failed to sync prompt after adding attachment" }
        }
    }

    fun addAttachment(
        fallbackMimeType: MimeType,
        promptId: Identifier<Prompt, UUID>,
        file: File,
        filename: String,
    ) = flow {
        // Sync runs only after the repository flow completes; if that flow throws, the sync is
        // skipped.
        emitAll(promptRepository.addAttachment(promptId, file, filename, fallbackMimeType))
        syncPrompt(promptId)
    }

    /**
     * Errors are logged and swallowed; callers never see a failure here.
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
