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

internal class AttachCameraFileFlatMap(
    private val processor: PelteRenAddAttachmentProcessor,
    private val requestId: Identifier<Prompt, UUID>,
) {
    /**
     * As the flatMapLatest transform, this inner flow is cancelled when a newer result arrives,
     * possibly before attach or sync finishes.
     */
    operator fun invoke(value: DocumentUploadResult): Flow<DocumentUploadResult> = flow {
        AttachToPromptContinuation(
            session = value,
            processor = processor,
            requestId = requestId,
        ).invoke(this)
    }
}
