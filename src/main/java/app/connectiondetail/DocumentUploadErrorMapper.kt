/*
 * Handles a failed document upload in four steps. It resets the view model's upload state to idle,
 * then picks an alert by the error's type. It logs the error at a level that matches the cause,
 * and finally shows the alert through the view model's alertPresenter. The first matching branch
 * of the when wins, so the file-size and file-type checks come before the general
 * DocumentUploadException branch.
 */
package app.connectiondetail

import app.alert.AlertViewData
import app.connectiondetail.documents2.UploadState
import com.brivotor.android.getbusy.R
import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailViewModel
import com.brivotor.app.documents.model.DocumentUploadException
import com.brivotor.app.documents.model.DocumentUploadFileTooBigException
import com.brivotor.app.documents.model.DocumentUploadNonAllowedTypeException

class DocumentUploadErrorMapper(
    private val viewModel: ConnectionDetailViewModel,
) {
    suspend operator fun invoke(
        uploadError: Throwable,
    ) {
        // The reset comes before any alert is built. The screen leaves its uploading state even if
        // building or showing the alert throws.
        viewModel.uiState.value = UploadState.Idle

        val alertPresenter = viewModel.alertPresenter
        val alertViewData = when (uploadError) {
            is DocumentUploadFileTooBigException -> {
                logDebug(uploadError) { "Document upload failed due to being too large" }
                // The size limit is taken from the exception itself, formatted by the attachment
                // picker and inserted into the message text.
                val formattedSize = viewModel.attachmentPicker.formatSize(uploadError.maxSize)
                viewModel.stringResolver.run {
                    AlertViewData(
                        title = getString(R.string.document_upload_error_too_large_title),
                        message = getString(R.string.document_upload_error_too_large_message, formattedSize),
                        positiveActionText = getString(R.string.alert_action_okay),
                    )
                }
            }

            is DocumentUploadNonAllowedTypeException -> {
                logDebug(uploadError) { "Document upload failed due to being a non-allowed file type" }
                viewModel.buildAlertDialog(
                    title = R.string.document_upload_error_unsupported_type_title,
                    message = R.string.document_upload_error_unsupported_type_message,
                )
            }

            is DocumentUploadException -> {
                logDebug(uploadError) { "Document upload failed" }
                viewModel.buildAlertDialog(
                    title = R.string.document_upload_error_general_title,
                    message = R.string.document_upload_error_general_message,
                )
            }

            else -> if (uploadError.isConnectivityFailure()) {
                logWarn(uploadError) { "Document upload failed due to connectivity issues" }
                viewModel.buildAlertDialog(
                    title = R.string.document_upload_error_connectivity_failed_title,
                    message = R.string.document_upload_error_connectivity_failed_message,
                )
            } else {
                logError(uploadError) { "Document upload failed" }
                viewModel.buildAlertDialog(
                    title = R.string.document_upload_error_general_title,
                    message = R.string.document_upload_error_general_message,
                )
            }
        }
        alertPresenter.showAlert(alertViewData)
    }
}
