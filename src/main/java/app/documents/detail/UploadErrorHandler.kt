/*
 * Turns a failed document upload into view model state: a handler is built per failure with its
 * error, and invoke clears the upload state and then replaces the alert. Each branch logs the
 * error at a level that matches how expected it is: debug for the upload exception types, warn for
 * connectivity and error for anything else.
 */
package app.documents.detail

import app.logging3.ifDebugLog
import app.logging3.ifWarnLog
import app.logging3.ifErrorLog
import com.brivotor.android.getbusy.R
import app.alert.AlertViewData
import app.dto.isConnectivityError
import app.documents.DocumentsLoggers
import com.brivotor.app.documents.model.DocumentUploadException
import com.brivotor.app.documents.model.DocumentUploadFileTooBigException
import com.brivotor.app.documents.model.DocumentUploadNonAllowedTypeException
import com.brivotor.app.documents.ui.detail.DocumentDetailViewModel
import app.connectiondetail.documents2.UploadState
import kotlinx.coroutines.flow.update

/**
 * Handles document upload errors for the document detail flow.
 *
 * It resets the detail screen UI state back to [UploadState.Idle] and then
 * updates the shared alert state with an alert for the upload failure:
 *
 * 1. Specific alerts for oversized files or unsupported types.
 * 2. The generic upload failure alert for other [DocumentUploadException] variants.
 * 3. A connectivity alert when [ViewBindingDelegates.isConnectivityError] matches.
 * 4. The generic upload failure alert for all remaining failures.
 */
internal class UploadErrorHandler(
    private val error: Throwable,
    private val viewModel: DocumentDetailViewModel,
) {

    operator fun invoke() {
        // Setting Idle first replaces any InProgress value written by UploadProgressCollector
        // before the alert is set.
        viewModel.detailState.value = UploadState.Idle

        // The previous alert value is ignored and always replaced by the one chosen below.
        viewModel.alertState.update {
            // Branches are tested top to bottom and the first match wins, so an error that is a
            // DocumentUploadException and also satisfies isConnectivityError gets the general
            // upload alert, not the connectivity one.
            when {
                error is DocumentUploadFileTooBigException -> {
                    DocumentsLoggers.documentsLogger.ifDebugLog(
                        error,
                    ) { "Document upload failed due to being too large" }

                    // Built directly instead of via buildAlert because its message takes an
                    // argument, the exception's maximum size formatted by formatBytes, and it sets
                    // an explicit okay action.
                    AlertViewData(
                        title = viewModel.stringProvider.getString(R.string.document_upload_error_too_large_title),
                        message = viewModel.stringProvider.getString(
                            R.string.document_upload_error_too_large_message,
                            viewModel.featureFlags.formatBytes(error.maximumSize),
                        ),
                        positiveActionText = viewModel.stringProvider.getString(R.string.alert_action_okay),
                    )
                }

                error is DocumentUploadNonAllowedTypeException -> {
                    DocumentsLoggers.documentsLogger.ifDebugLog(
                        error,
                    ) { "Document upload failed due to being a non-allowed file type" }

                    viewModel.buildAlert(
                        title = R.string.document_upload_error_unsupported_type_title,
                        message = R.string.document_upload_error_unsupported_type_message,
                    )
                }

                error is DocumentUploadException -> {
                    DocumentsLoggers.documentsLogger.ifDebugLog(error) { "Document upload failed" }
                    viewModel.buildAlert(
                        title = R.string.document_upload_error_general_title,
                        message = R.string.document_upload_error_general_message,
                    )
                }

                // Reached only for errors that match none of the upload exception types above.
                error.isConnectivityError() -> {
                    DocumentsLoggers.documentsLogger.ifWarnLog(
                        error,
                    ) { "Document upload failed due to connectivity" }

                    viewModel.buildAlert(
                        title = R.string.document_upload_error_connectivity_failed_title,
                        message = R.string.document_upload_error_connectivity_failed_message,
                    )
                }

                else -> {
                    // Any other failure gets the same general alert as DocumentUploadException,
                    // but it is logged at error level.
                    DocumentsLoggers.documentsLogger.ifErrorLog(error) { "Document upload failed" }
                    viewModel.buildAlert(
                        title = R.string.document_upload_error_general_title,
                        message = R.string.document_upload_error_general_message,
                    )
                }
            }
        }
    }
}
