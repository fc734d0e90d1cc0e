/*
 * Builds the transfer flow that adds a new version to an existing document. It first obtains an
 * upload ticket for that document, then starts the version upload with that ticket and the
 * request's name, file and mime type.
 */
package app.documents.model

import app.upload.TransferState
import com.airbnb.epoxy.i0_2
import com.brivotor.app.documents.model.remote.DocumentVersionRemoteDto
import identifiers.Identifier
import kotlinx.coroutines.flow.Flow
import java.util.UUID

class UploadDocumentVersionContinuation
internal constructor(
    private val repository: DocumentUploadRepository,
    private val documentId: Identifier<Document, UUID>,
    private val request: DocumentUploadRequest,
) {
    suspend operator fun invoke(): Flow<TransferState<DocumentVersionRemoteDto>> {
        // A new ticket is fetched on every invoke, and this happens before the upload flow is
        // created.
        val ticket = repository.apiService.getUploadTicket(i0_2.c(documentId)).result
        return repository.uploadApi.uploadDocumentVersion(
            documentId = documentId,
            uploadTicket = ticket,
            filename = request.filename,
            file = request.file,
            mimeType = request.mimeType
        )
    }
}
