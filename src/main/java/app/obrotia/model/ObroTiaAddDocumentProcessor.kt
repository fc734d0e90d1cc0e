/*
 * Uploads documents through the upload repository and adds each finished one to a
 * PromptDocumentsHolder. Both upload methods build their request lazily inside a cold flow, then
 * re-emit the repository's upload results. Each result first passes through handleDocumentUpdate,
 * which adds a completed transfer's document to the holder, and completed results are then
 * filtered out.
 */
package app.obrotia.model

import android.net.Uri
import app.attachments.MimeType
import app.documents.model.DocumentUploadRepository
import app.documents.model.DocumentUploadRequest
import app.documents.model.DocumentUploadResult
import app.prompt.PromptKeys
import app.upload.TransferState
import app.util.logConnectivityError
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

class ObroTiaAddDocumentProcessor(
    val documentRepository: DocumentUploadRepository,
    val documentList: PromptDocumentsHolder,
) {
    companion object {
        /**
         * Only a Completed status carries the uploaded document; any other state leaves the
         * holder's list unchanged.
         */
        fun handleDocumentUpdate(processor: ObroTiaAddDocumentProcessor, result: DocumentUploadResult) {
            val status = result.status
            if (status is TransferState.Completed) {
                processor.documentList.addDocument(status.result)
            }
        }
    }

    /** Adds the document of a completed transfer to the list (see the companion's form). */
    fun handleDocumentUpdate(result: DocumentUploadResult) = handleDocumentUpdate(this, result)

    // A failure to fetch fresh upload limits is only logged.
    suspend fun refreshUploadLimits() {
        try {
            documentRepository.freshUploadLimits()
        } catch (e: Throwable) {
            logConnectivityError(PromptKeys.obroTiaKey, e) {
                "Failed to fetch fresh upload limits to use for uploading documents"
            }
        }
    }

    fun uploadCameraFile(
        fallbackMimeType: MimeType,
        file: File,
        filename: String,
    ): Flow<DocumentUploadResult> = flow {
        // Runs only when the flow is collected; the repository builds the request from the file
        // and fallback MIME type, and the given filename is then attached.
        val uploadRequest = DocumentUploadRequest.withFilename(
            documentRepository.fromFile(
                file,
                fallbackMimeType,
            ),
            filename,
        )
        // Because onEach runs before filter, the holder already has the document when its
        // Completed result is dropped, so collectors never see completion itself.
        emitAll(
            documentRepository.uploadFlow(uploadRequest)
                .onEach { handleDocumentUpdate(this@ObroTiaAddDocumentProcessor, it) }
                .filter { it.status !is TransferState.Completed }
        )
    }

    fun uploadFile(uri: Uri): Flow<DocumentUploadResult> = flow {
        val request = documentRepository.fromUri(uri)
        emitAll(
            documentRepository.uploadFlow(request)
                .onEach { handleDocumentUpdate(this@ObroTiaAddDocumentProcessor, it) }
                .filter { it.status !is TransferState.Completed }
        )
    }
}
