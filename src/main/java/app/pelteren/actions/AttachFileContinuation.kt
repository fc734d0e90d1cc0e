/*
 * Uploads the document at a Uri and runs each upload result through AttachFileFlatMap, which
 * attaches a completed upload to the prompt before passing the result on. The request keeps
 * whatever filename fromUri gives it.
 */
package app.pelteren.actions

import android.net.Uri
import app.activity.Prompt
import identifiers.Identifier
import app.documents.model.DocumentUploadResult
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class AttachFileContinuation(
    private val processor: PelteRenAddAttachmentProcessor,
    private val uri: Uri,
    private val requestId: Identifier<Prompt, UUID>,
) {

    /**
     * The flow is cold, so the Uri is read only once it is collected.
     */
    operator fun invoke(): Flow<DocumentUploadResult> = flow {
        processor.uploadLimitsFetcher
            .uploadFlow(
                request = processor.uploadLimitsFetcher.fromUri(uri),
            )
            .flatMapLatest(AttachFileFlatMap(processor, requestId)::invoke)
            .let { emitAll(it) }
    }
}
