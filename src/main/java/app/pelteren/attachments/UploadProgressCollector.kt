/*
 * Turns one upload progress report into the in-progress upload state. It formats the file size,
 * resolves the title and a message naming the file and its size, and publishes them with the
 * status fraction.
 */
package app.pelteren.attachments

import com.brivotor.android.getbusy.R
import app.documents.model.DocumentUploadResult
import app.connectiondetail.documents2.UploadState

class UploadProgressCollector(
    private val viewModel: AttachmentsChildViewModel,
) {
    suspend operator fun invoke(upload: DocumentUploadResult) {
        val fileSize = viewModel.fileSizeFormatter.formatBytes(upload.fileSize)
        val title = viewModel.textResolver
            .getString(R.string.document_upload_progress_title)
        val message = viewModel.textResolver
            .getString(R.string.document_upload_progress_message, upload.filename, fileSize)
        val progress = upload.status.fraction

        // Each report replaces the previous state, so only the latest progress is visible.
        viewModel.stateFlow.value = UploadState.InProgress(title, message, progress)
    }
}
