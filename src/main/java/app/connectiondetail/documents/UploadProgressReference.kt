/*
 * Reacts to upload status updates by writing to the view model's shared uiState and, for a
 * completed upload, to screenResultBuffer and eventChannel.
 */
package app.connectiondetail.documents

import app.documents.model.DocumentUploadResult
import app.upload.TransferState
import app.connectiondetail.documents2.UploadState
import com.brivotor.app.connectiondetail.ui.documents.ConnectionDocumentsEvent
import com.brivotor.app.connectiondetail.ui.documents.ConnectionDocumentsViewModel
import com.brivotor.android.getbusy.R

/**
 * Handles an upload update: shows the progress while uploading and, once the document is
 * uploaded, stores it as a result and launches the document creation.
 */
class UploadProgressReference(
        private val viewModel: ConnectionDocumentsViewModel
) : suspend (DocumentUploadResult) -> Unit {

    override suspend fun invoke(result: DocumentUploadResult) {
        val uiState = viewModel.uiState
        // Statuses other than Completed and Progress fall through without changing any state.
        when (val state = result.status) {
            is TransferState.Completed -> {
                // Progress is cleared before the result is buffered and the event sent, so the
                // progress UI is gone by the time document creation launches.
                uiState.value = UploadState.Idle
                val mediaContent = state.result.mostRecent
                // Stored before the event is sent, so a receiver of LaunchDocumentCreation can
                // already find the result under this key.
                viewModel.screenResultBuffer.put(
                        state.result,
                        "connectionDocumentsUploadedDocument"
                )
                // send may suspend until the channel accepts the event; tag ids fall back to an
                // empty list when there is no configuration or no tag hierarchy.
                viewModel.eventChannel.send(
                        ConnectionDocumentsEvent.LaunchDocumentCreation(
                                documentId = mediaContent.id,
                                tagIds = viewModel.connectionIdState.value?.tagHierarchy?.allTagIds()
                                        ?: emptyList()
                        )
                )
            }
            is TransferState.Progress -> {
                val formattedSize = viewModel.documentUploader.format(result.fileSize)
                // Each progress report replaces uiState with a new InProgress whose message
                // combines the file name with the formatted size and whose fraction comes from the
                // transfer state.
                uiState.value = UploadState.InProgress(
                        title = viewModel.stringResolver.getString(
                                R.string.document_upload_progress_title
                        ),
                        message = viewModel.stringResolver.getString(
                                R.string.document_upload_progress_message,
                                result.filename,
                                formattedSize
                        ),
                        progressFraction = state.fraction()
                )
            }
        }
    }
}
