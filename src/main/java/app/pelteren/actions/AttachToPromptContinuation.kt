/*
 * Handles one upload result by attaching the most recent document of a Completed transfer to the
 * prompt, syncing the prompt, and then emitting the result.
 */
package app.pelteren.actions

import app.activity.Prompt
import identifiers.Identifier
import app.documents.model.DocumentUploadResult
import app.upload.TransferState
import java.util.UUID
import kotlinx.coroutines.flow.FlowCollector

internal class AttachToPromptContinuation(
    private val session: DocumentUploadResult,
    private val processor: PelteRenAddAttachmentProcessor,
    private val requestId: Identifier<Prompt, UUID>,
) {
    suspend operator fun invoke(collector: FlowCollector<DocumentUploadResult>) {
        val status = session.status
        if (status is TransferState.Completed) {
            processor.promptRepository.attachDocument(
                documentId = status.result.mostRecent.documentId,
                promptId = requestId,
            )

            // The sync is requested only after the attach call has returned.
            processor.syncPrompt(requestId)
        }

        // Results in every state are emitted. A Completed result is emitted only after attach and
        // sync return, so an exception from either skips the emit.
        collector.emit(session)
    }
}
