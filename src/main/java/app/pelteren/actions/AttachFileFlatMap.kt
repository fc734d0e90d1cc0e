/*
 * Turns one upload result into a one-element flow that AttachToPromptContinuation fills.
 */
package app.pelteren.actions

import app.activity.Prompt
import identifiers.Identifier
import app.documents.model.DocumentUploadResult
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class AttachFileFlatMap(
    private val processor: PelteRenAddAttachmentProcessor,
    private val requestId: Identifier<Prompt, UUID>,
) {
    /**
     * When a newer result arrives, flatMapLatest cancels this flow, which can cut off an attach or
     * sync already in progress.
     */
    operator fun invoke(value: DocumentUploadResult): Flow<DocumentUploadResult> = flow {
        AttachToPromptContinuation(
            session = value,
            processor = processor,
            requestId = requestId,
        ).invoke(this)
    }
}
