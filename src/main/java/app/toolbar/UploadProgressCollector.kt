/*
 * Turns each upload result into an InProgress state with a localized title, a message built from
 * the filename and formatted size, and the transfer's fraction. When the transfer is Completed, it
 * also stores status.result as the view model's document.
 */
package app.toolbar

import app.connectiondetail.documents2.UploadState
import app.documents.model.DocumentUploadResult
import app.upload.TransferState
import com.brivotor.android.getbusy.R
import com.brivotor.app.documents.ui.create.DocumentCreationViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class UploadProgressCollector(
    private val viewModel: DocumentCreationViewModel
) : FlowCollector<DocumentUploadResult> {
    override suspend fun emit(value: DocumentUploadResult) {
        val status = value.status
        // Completed results still publish InProgress here; the finally block in uploadNewDocument
        // later resets the state to Idle.
        viewModel.uploadState.update {
            val fileSize = viewModel.fileSizeFormatter.formatBytes(value.fileSize)
            val progressTitle = viewModel.stringProvider.getString(R.string.document_upload_progress_title)
            val progressMessage = viewModel.stringProvider.getString(
                R.string.document_upload_progress_message,
                value.filename,
                fileSize
            )
            UploadState.InProgress(
                title = progressTitle,
                message = progressMessage,
                progressFraction = status.fraction
            )
        }

        // The smart cast lets status.result be read only in the Completed case.
        if (status is TransferState.Completed) {
            viewModel.document.update { status.result }
        }
    }
}
