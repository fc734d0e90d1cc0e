/*
 * Publishes upload progress to the detail view model. Each DocumentUploadResult received
 * overwrites detailState with an InProgress value whose message names the file and its formatted
 * size and whose fraction comes from the result's status; UploadErrorHandler later resets the same
 * state to Idle on failure.
 */
package app.documents.detail

import com.brivotor.android.getbusy.R
import app.documents.model.DocumentUploadResult
import com.brivotor.app.documents.ui.detail.DocumentDetailViewModel
import app.connectiondetail.documents2.UploadState

internal class UploadProgressCollector(
    private val viewModel: DocumentDetailViewModel,
) {

    operator fun invoke(status: DocumentUploadResult) {
        viewModel.detailState.value = UploadState.InProgress(
            title = viewModel.stringProvider.getString(R.string.document_upload_progress_title),
            message = viewModel.stringProvider.getString(
                R.string.document_upload_progress_message,
                status.filename,
                viewModel.featureFlags.formatBytes(status.fileSize),
            ),
            progressFraction = status.status.fraction,
        )
    }
}
