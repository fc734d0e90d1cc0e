package app.obrotia.model

import app.documents.model.DocumentUploadRequest
import app.documents.model.DocumentUploadResult
import app.prompt.creation.LocalDocument
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

/**
 * Uploads a local file: every upload update is handled, and the ones that are not
 * completed are emitted.
 */
internal fun ObroTiaAddDocumentProcessor.uploadLocalFile(
    pendingUpload: LocalDocument
): Flow<DocumentUploadResult> = flow {
    // The stored name has no extension, so it is rebuilt from the file, e.g. name "report" with
    // "report.pdf" gives "report.pdf".
    val filename = "${pendingUpload.name}.${pendingUpload.file.extension}"
    val uploadRequest = DocumentUploadRequest(
        mimeType = pendingUpload.mimeType,
        file = pendingUpload.file,
        filename = filename
    )
    
    // onEach runs before the collector filters, so handleDocumentUpdate sees Completed updates
    // that the returned flow never emits.
    documentRepository.uploadFlow(uploadRequest)
        .onEach { result ->
            // Handle every update before Completed ones are filtered out
            handleDocumentUpdate(result)
        }
        .collect(FilteredUploadCollector(this))
}
