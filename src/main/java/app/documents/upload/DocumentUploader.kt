/*
 * Runs a document upload and exposes it as a flow of transfer states: progress fractions plus one
 * completed result. uploadDocument hands the upload function a shared progress state flow, which
 * the request objects write to as bytes go out. A progress stream and a result stream are merged
 * and collected concurrently. The two public entry points build a request for a new document or
 * for a new version and pass its invoke in.
 */
package app.documents.upload

import app.attachments.MimeType
import app.documents.model.Document
import app.upload.TransferState
import identifiers.Identifier
import java.io.File
import java.util.UUID
import com.brivotor.app.documents.model.remote.DocumentVersionRemoteDto
import com.brivotor.app.network.ResultRemoteDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformWhile

class DocumentUploader(
    val api: DocumentApi,
) {


    fun uploadDocument(
        upload: suspend (MutableStateFlow<Double>) -> ResultRemoteDto<DocumentVersionRemoteDto>
    ): Flow<TransferState<DocumentVersionRemoteDto>> {
        // Starts at 0.0, so the first progress emitted is 0; being a StateFlow, fast updates may
        // be conflated and skipped.
        val state = MutableStateFlow(0.0)
        // Progress is emitted until the whole file has been sent
        val progressStream = state.transformWhile {
            emit(TransferState.Progress(it))
            // The value is emitted first and then tested: 0.5 continues, while 1.0 is emitted and
            // ends the progress stream.
            it < 1.0
        }
        val resultStream = flow {
            val resultDto = upload(state)
            emit(TransferState.Completed(resultDto.result))
        }
        // merge finishes only when both streams finish; an exception thrown by upload fails the
        // whole returned flow.
        return merge(progressStream, resultStream)
    }

    fun uploadNewDocument(filename: String, file: File, mimeType: MimeType) =
        uploadDocument(UploadNewDocumentRequest(this, filename, file, mimeType)::invoke)

    fun uploadDocumentVersion(
        documentId: Identifier<Document, UUID>,
        uploadTicket: String,
        filename: String,
        file: File,
        mimeType: MimeType,
    ) = uploadDocument(UploadDocumentVersionRequest(this, documentId, uploadTicket, filename, file, mimeType)::invoke)

}
