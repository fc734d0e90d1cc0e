package app.obrotia.model

import app.documents.model.DocumentUploadResult
import app.prompt.creation.RemoteDocument
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

/**
 * Uploads a remote file: every upload update is handled, and the ones that are not
 * completed are emitted.
 */
internal fun ObroTiaAddDocumentProcessor.uploadRemoteFile(
    pendingUpload: RemoteDocument
): Flow<DocumentUploadResult> = flow {
    // Prepare remote file for upload
    val uploadRequest = documentRepository.prepareRemoteFileForUpload(pendingUpload)
    
    // handleDocumentUpdate runs on every update, including Completed, before the collector drops
    // Completed ones from the returned flow.
    documentRepository.uploadFlow(uploadRequest)
        .onEach { result ->
            // Handle every update before Completed ones are filtered out
            handleDocumentUpdate(result)
        }
        .collect(FilteredRemoteUploadCollector(this))
}
