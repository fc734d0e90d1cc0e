/*
 * Reacts to each upload status update. A finished upload clears the progress state, stores the
 * uploaded document in the screen result buffer and sends an event to launch document creation. A
 * progress update publishes a title, a message and the completed fraction.
 */
package app.projects.documents

import app.connectiondetail.documents2.UploadState
import app.documents.model.DocumentUploadResult
import app.upload.TransferState
import com.brivotor.android.getbusy.R
import com.brivotor.app.projects.ui.documents.ProjectDocumentsEvent
import com.brivotor.app.projects.ui.documents.ProjectDocumentsViewModel
import kotlin.coroutines.Continuation

class UploadProgressFunction(private val viewModel: ProjectDocumentsViewModel) : suspend (DocumentUploadResult) -> Unit {
    override suspend fun invoke(uploadResult: DocumentUploadResult) {
        val transferState = uploadResult.status

        if (transferState is TransferState.Completed) {
            viewModel.loadStateFlow.value = UploadState.Idle

            val uploadedDocument = transferState.result
            val store = viewModel.screenResultBuffer
            // Any reader of the buffer must use this exact key string to find the document.
            store.put(uploadedDocument, "projectDocumentsUploadedDocument")

            val documentId = uploadedDocument.mostRecent.id
            // Tag ids come from the current configuration's tag hierarchy; with no configuration
            // or no hierarchy, the event carries an empty list.
            val selectedTagIds = viewModel.configurationFlow.value?.tagHierarchy?.allTagIds() ?: emptyList()
            val channel = viewModel.eventChannel

            channel.send(
                ProjectDocumentsEvent.LaunchDocumentCreation(documentId, selectedTagIds)
            )
        } else if (transferState is TransferState.Progress) {
            // Each progress update rebuilds both strings and replaces the state, so the latest
            // fraction wins.
            val sizeLabel = viewModel.documentCache.formatFileSize(uploadResult.fileSize)
            val resources = viewModel.stringResolver

            val title = resources.getString(R.string.document_upload_progress_title, *emptyArray<Any>())
            val message = resources.getString(
                R.string.document_upload_progress_message,
                uploadResult.filename,
                sizeLabel
            )

            viewModel.loadStateFlow.value =
                UploadState.InProgress(title, message, transferState.fraction)
        } else {
            // Any status other than Completed or Progress ends the call with
            // NoWhenBranchMatchedException.
            throw NoWhenBranchMatchedException()
        }

        return Unit
    }
}
