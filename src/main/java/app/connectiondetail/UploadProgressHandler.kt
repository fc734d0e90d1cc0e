/*
 * Turns upload status updates into connection detail screen state. A progress update sets an
 * in-progress state holding a title, a message with the file name and formatted size, and the
 * progress fraction. Completion sets the state back to idle, stores the uploaded document in the
 * screen result buffer, and posts an effect to start document creation for the document's most
 * recent entry.
 */
package app.connectiondetail

import app.connectiondetail.documents2.UploadState
import app.documents.model.DocumentUploadResult
import app.upload.TransferState
import com.brivotor.android.getbusy.R
import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailEffect
import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailViewModel

class UploadProgressHandler(private val viewModel: ConnectionDetailViewModel) {
    fun onUploadProgress(upload: DocumentUploadResult) {
        // The when is a statement with no else branch, so any status other than Completed or
        // Progress leaves the state unchanged.
        when (val status = upload.status) {
            is TransferState.Completed -> {
                // The state is reset before the effect is posted, so the in-progress state is
                // cleared before document creation is requested.
                viewModel.uiState.value = UploadState.Idle
                val document = status.value
                viewModel.screenResultBuffer.put(document, "connectionDetailUploadedDocument")
                val latestDocument = document.mostRecent
                val documentId = latestDocument.id
                viewModel.effects.post(ConnectionDetailEffect.LaunchDocumentCreation(documentId))
            }

            is TransferState.Progress -> {
                val formattedSize = viewModel.attachmentPicker.formatFileSize(upload.fileSize)
                val title = viewModel.stringResolver.getString(R.string.document_upload_progress_title)
                val message = viewModel.stringResolver.getString(R.string.document_upload_progress_message, upload.filename, formattedSize)
                val fraction = status.fraction()

                viewModel.uiState.value = UploadState.InProgress(title, message, fraction)
            }
        }
    }
}
