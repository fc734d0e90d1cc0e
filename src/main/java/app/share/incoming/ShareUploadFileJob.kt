package app.share.incoming

import app.documents.model.DocumentUploadRequest
import app.documents.model.DocumentUploadResult
import app.upload.TransferState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

/**
 * Handles the upload of a single file.
 *
 * @property shareAttachment Represents incoming attachment
 * @property dependencies Required dependencies
 * @property fileName User supplied name (optional)
 */
private class ShareUploadFileJob(
    private val fileName: String?,
    private val shareAttachment: ShareAttachment,
    private val dependencies: ShareUploadDependencies
) {
    /**
     * Uploads one attachment and emits its progress to collector; the completed result is not
     * emitted.
     */
    suspend fun uploadFile(collector: FlowCollector<DocumentUploadResult>) {
        // A user-supplied name takes precedence over the attachment's own name.
        val name = fileName ?: shareAttachment.name
        // Appends the file's extension, e.g. "report" and "a.pdf" give "report.pdf". If both names
        // are null this gives "null.pdf".
        val finalName = "$name.${shareAttachment.file.extension}"

        dependencies
            .uploadService
            .uploadFlow(
                DocumentUploadRequest(
                    filename = finalName,
                    file = shareAttachment.file,
                    mimeType = shareAttachment.mimeType
                )
            )
            .onEach {
                val status = it.status
                // Records each finished document in the tracker before the filter below drops it,
                // so it is still kept.
                if (status is TransferState.Completed) {
                    dependencies.tracker.addDocument(status.result)
                }
            }
            .collect(FilteredFlowCollector(collector))
    }
}

/** Uploads one shared file under [fileName] (or its own name); the finished document is kept in the tracker. */
fun uploadShareAttachment(
    fileName: String?,
    shareAttachment: ShareAttachment,
    dependencies: ShareUploadDependencies,
): Flow<DocumentUploadResult> = flow {
    ShareUploadFileJob(fileName, shareAttachment, dependencies).uploadFile(this)
}
