/*
 * Builds the transfer flow for a document that does not exist yet, passing the request's file
 * name, file and mime type directly to uploadApi. Unlike a version upload, no ticket is fetched
 * first.
 */
package app.documents.model

import app.upload.TransferState
import com.brivotor.app.documents.model.remote.DocumentVersionRemoteDto
import kotlinx.coroutines.flow.Flow

class UploadNewDocumentContinuation
internal constructor(
    private val repository: DocumentUploadRepository,
    private val request: DocumentUploadRequest,
) {
    suspend operator fun invoke(): Flow<TransferState<DocumentVersionRemoteDto>> {
        return repository.uploadApi.uploadNewDocument(
            filename = request.filename,
            file = request.file,
            mimeType = request.mimeType
        )
    }
}
