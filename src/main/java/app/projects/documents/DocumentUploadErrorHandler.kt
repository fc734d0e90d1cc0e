/*
 * Handles a failed document upload. It resets the upload state to idle, logs the failure at a
 * level chosen by its type, builds an alert whose text matches the failure and shows it through
 * the view model's alert presenter. The checks run from the most specific upload exceptions to the
 * general upload exception, then connectivity errors, then anything else, and the first match
 * decides the alert.
 */
package app.projects.documents

import app.logging3.log
import app.logging3.isEnabled
import app.alert.AlertViewData
import connection.ConnectionDetailLogs
import app.connectiondetail.documents2.UploadState
import app.dto.isConnectivityError
import app.logging3.LogLevel
import com.brivotor.android.getbusy.R
import com.brivotor.app.documents.model.DocumentUploadException
import com.brivotor.app.documents.model.DocumentUploadFileTooBigException
import com.brivotor.app.documents.model.DocumentUploadNonAllowedTypeException
import com.brivotor.app.projects.ui.documents.ProjectDocumentsViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

class DocumentUploadErrorHandler(private val viewModel: ProjectDocumentsViewModel) : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(flowCollector: FlowCollector<*>, throwable: Throwable) {
        // Resetting comes first so the progress state is cleared whatever kind of failure arrives.
        viewModel.loadStateFlow.value = UploadState.Idle
        val dialogPresenter = viewModel.alertPresenter
        val logger = ConnectionDetailLogs.connectionDetailLogger

        val alertViewData: AlertViewData

        // The two specific upload exceptions are tested before DocumentUploadException, so if they
        // extend it they still get their own message.
        if (throwable is DocumentUploadFileTooBigException) {
            if (logger.isEnabled(LogLevel.DEBUG)) {
                logger.log(LogLevel.DEBUG, throwable, "Document upload failed due to being too large")
            }

            // The size limit is turned into readable text by the document cache and placed into
            // the message, which is why this alert is built by hand rather than through
            // buildErrorAlert.
            val maxSize = throwable.maxSize
            val readableMax = viewModel.documentCache.formatFileSize(maxSize)
            val resources = viewModel.stringResolver

            val titleText = resources.getString(R.string.document_upload_error_too_large_title, *emptyArray<Any>())
            val messageText = resources.getString(R.string.document_upload_error_too_large_message, readableMax)
            val confirmText = resources.getString(R.string.alert_action_okay)

            alertViewData = AlertViewData(title = titleText, message = messageText, positiveActionText = confirmText)
        } else if (throwable is DocumentUploadNonAllowedTypeException) {
            if (logger.isEnabled(LogLevel.DEBUG)) {
                logger.log(LogLevel.DEBUG, throwable, "Document upload failed due to being a non-allowed file type")
            }

            alertViewData = viewModel.buildErrorAlert(
                R.string.document_upload_error_unsupported_type_title,
                R.string.document_upload_error_unsupported_type_message
            )
        } else if (throwable is DocumentUploadException) {
            if (logger.isEnabled(LogLevel.DEBUG)) {
                logger.log(LogLevel.DEBUG, throwable, "Document upload failed")
            }

            alertViewData = viewModel.buildErrorAlert(
                R.string.document_upload_error_general_title,
                R.string.document_upload_error_general_message
            )
        } else if (throwable.isConnectivityError()) {
            // Connectivity failures log at WARN, while only unrecognised failures reach ERROR.
            if (logger.isEnabled(LogLevel.WARN)) {
                logger.log(LogLevel.WARN, throwable, "Document upload failed due to connectivity issues")
            }

            alertViewData = viewModel.buildErrorAlert(
                R.string.document_upload_error_connectivity_failed_title,
                R.string.document_upload_error_connectivity_failed_message
            )
        } else {
            // Unrecognised failures reuse the general upload message but are logged at ERROR with
            // the throwable attached.
            if (logger.isEnabled(LogLevel.ERROR)) {
                logger.log(LogLevel.ERROR, throwable, "Document upload failed")
            }

            alertViewData = viewModel.buildErrorAlert(
                R.string.document_upload_error_general_title,
                R.string.document_upload_error_general_message
            )
        }

        // Every branch assigns alertViewData, so exactly one alert is shown per failure.
        dialogPresenter.show(alertViewData)
        return Unit
    }
}
