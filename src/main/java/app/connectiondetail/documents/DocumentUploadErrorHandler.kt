/*
 * Turns a failed document upload into a reset upload state, a log entry and an alert. One handler
 * is built per failure from the view model and the thrown exception. Calling it sets the upload
 * state back to Idle and then shows the alert that createAlertData picks by exception type.
 * Oversized files, disallowed types and connectivity errors get their own strings, while other
 * upload failures and unknown errors share the general ones.
 */
package app.connectiondetail.documents

import app.alert.AlertViewData
import com.brivotor.android.getbusy.R
import com.brivotor.app.connectiondetail.ui.documents.ConnectionDocumentsViewModel
import com.brivotor.app.documents.model.DocumentUploadException
import com.brivotor.app.documents.model.DocumentUploadFileTooBigException
import com.brivotor.app.documents.model.DocumentUploadNonAllowedTypeException
import connection.ConnectionDetailLogs.connectionDetailLogger
import app.dto.isConnectivityError
import app.logging3.debug
import app.logging3.error
import app.logging3.warn
import app.connectiondetail.documents2.UploadState

internal class DocumentUploadErrorHandler(
    private val viewModel: ConnectionDocumentsViewModel,
    private val exception: Throwable,
) {

    operator fun invoke() {
        // The reset comes before the alert and does not depend on it, so the state returns to Idle
        // for every exception type.
        viewModel.uiState.value = UploadState.Idle
        val alert = viewModel.alertPresenter
        alert.show(createAlertData())
    }

    private fun createAlertData(): AlertViewData {
        // Branches are tried top to bottom, so the two specific upload exceptions must stay above
        // the DocumentUploadException branch; if they subclass it, moving that branch up would
        // send them to the general alert.
        return when (exception) {
            is DocumentUploadFileTooBigException -> {
                logger.debug(exception) { "Document upload failed due to being too large" }

                val maxFileSize = exception.maxSize
                // Only this message takes a format argument: the uploader formats the exception's
                // limit into a label for the string, which is why this branch builds AlertViewData
                // itself instead of using createAlert.
                val maxFileSizeLabel = viewModel.documentUploader.formatFileSize(maxFileSize)
                AlertViewData(
                    title = viewModel.stringResolver[R.string.document_upload_error_too_large_title],
                    message = viewModel.stringResolver[R.string.document_upload_error_too_large_message, maxFileSizeLabel],
                    positiveActionText = viewModel.stringResolver[R.string.alert_action_okay],
                )
            }
            is DocumentUploadNonAllowedTypeException -> {
                logger.debug(exception) { "Document upload failed due to being a non-allowed file type" }

                viewModel.createAlert(
                    titleResId = R.string.document_upload_error_unsupported_type_title,
                    messageResId = R.string.document_upload_error_unsupported_type_message,
                )
            }
            is DocumentUploadException -> {
                logger.debug(exception) { "Document upload failed" }

                viewModel.createAlert(
                    titleResId = R.string.document_upload_error_general_title,
                    messageResId = R.string.document_upload_error_general_message,
                )
            }
            else -> {
                // Failures outside the upload exception types are split here: connectivity errors
                // are logged at warn with their own alert, and the rest are logged at error with
                // the general alert.
                if (exception.isConnectivityError()) {
                    logger.warn(exception) { "Document upload failed due to connectivity issues" }

                    viewModel.createAlert(
                        titleResId = R.string.document_upload_error_connectivity_failed_title,
                        messageResId = R.string.document_upload_error_connectivity_failed_message,
                    )
                } else {
                    logger.error(exception) { "Document upload failed" }

                    viewModel.createAlert(
                        titleResId = R.string.document_upload_error_general_title,
                        messageResId = R.string.document_upload_error_general_message,
                    )
                }
            }
        }
    }
}
