/*
 * Starts document uploads and returns each one as a cold flow of upload statuses. A camera file is
 * wrapped by the repository with a fallback mime type and given the passed filename, while a
 * picked uri is handed to UploadFileFlow.
 */
package app.projects.documents

import app.documents.model.DocumentUploadRepository
import app.documents.model.DocumentUploadRequest
import app.documents.model.DocumentUploadStatus
import app.attachments.MimeType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import java.io.File
import android.net.Uri

class ProjectAddDocumentProcessor(
    val repository: DocumentUploadRepository
) {

    fun uploadCameraFile(fallbackMimeType: MimeType, file: File, filename: String): Flow<DocumentUploadStatus> {
        // repository.fromFile is not called until the returned flow is collected, and each
        // collection starts a separate upload.
        return flow {
            val p = repository.fromFile(file, fallbackMimeType)
            val q = DocumentUploadRequest.withFilename(p, filename)
            emitAll(repository.uploadFlow(q))
        }
    }

    /** Uploads the picked file at [uri] (nothing runs until the flow is collected). */
    fun uploadUri(uri: Uri): Flow<DocumentUploadStatus> = UploadFileFlow(this, uri).flow()
}
