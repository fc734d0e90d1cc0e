/*
 * Uploads a local file under an explicit filename, then attaches each completed upload to the
 * prompt. The request comes from fromFile with the given MIME type and is renamed with
 * withFilename. Each upload result is passed to AttachCameraFileFlatMap through flatMapLatest.
 */
package app.pelteren.actions

import app.activity.Prompt
import app.attachments.MimeType
import identifiers.Identifier
import app.documents.model.DocumentUploadRequest
import app.documents.model.DocumentUploadResult
import java.io.File
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class AttachCameraFileContinuation(
    private val processor: PelteRenAddAttachmentProcessor,
    private val file: File,
    private val options: MimeType,
    private val fileName: String,
    private val requestId: Identifier<Prompt, UUID>,
) {
    operator fun invoke(): Flow<DocumentUploadResult> = flow {
        // The request is built inside the flow block, so the file is not read until the returned
        // flow is collected.
        processor.uploadLimitsFetcher.uploadFlow(
            request = DocumentUploadRequest.withFilename(
                request = processor.uploadLimitsFetcher.fromFile(file, options),
                filename = fileName,
            ),
        ).flatMapLatest(AttachCameraFileFlatMap(processor, requestId)::invoke).let { emitAll(it) }
    }
}
