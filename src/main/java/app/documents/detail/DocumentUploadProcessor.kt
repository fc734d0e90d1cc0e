/*
 * Builds a cold flow that uploads a camera file: the repository turns the file into an upload
 * source with a fallback MIME type and the given filename, and every upload result is re-emitted.
 */
package app.documents.detail

import app.attachments.MimeType
import app.documents.model.Document
import app.documents.model.DocumentUploadRepository
import identifiers.Identifier
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import java.io.File
import java.util.UUID

class DocumentUploadProcessor(
    internal val repository: DocumentUploadRepository
) {
    fun uploadCameraFile(
        fallbackMimeType: MimeType,
        documentId: Identifier<Document, UUID>,
        file: File,
        filename: String
    ) = flow {
        // The flow builder defers this, so fromFile and uploadFlow run anew for each collector and
        // not when uploadCameraFile returns.
        emitAll(
            repository.uploadFlow(
                documentId,
                repository
                    .fromFile(file, fallbackMimeType)
                    .withFilename(filename)
            )
        )
    }
}
