/*
 * Maps a failed upload's error to an alert and appends it to the list the upload job reads after
 * all files finish. The branches are tested in order: the too-big and non-allowed-type exceptions
 * come before DocumentUploadException, and the connectivity check applies only when none of those
 * matched. Each branch logs the error before building its alert.
 */
package app.pelteren.attachments

import app.logging3.debug
import app.logging3.warn
import app.logging3.error
import com.brivotor.android.getbusy.R
import app.alert.AlertViewData
import app.dto.isConnectivityError
import prompts.keys.PelteRenKeys.pelteRenKey as _logger
import com.brivotor.app.documents.model.DocumentUploadException
import com.brivotor.app.documents.model.DocumentUploadFileTooBigException
import com.brivotor.app.documents.model.DocumentUploadNonAllowedTypeException

class UploadErrorHandler(
    private val results: MutableList<AlertViewData>,
    private val viewModel: AttachmentsChildViewModel,
) {
    suspend operator fun invoke(error: Throwable) {
        val alert = when {
            error is DocumentUploadFileTooBigException -> {
                _logger.debug(error) { "Attach failed due to file being too big" }

                // The limit comes from the exception itself and is formatted for display before
                // being put into the message.
                val maxSize = viewModel.fileSizeFormatter.formatBytes(error.maximumSize)

                // Built directly because this message takes the formatted size as a format
                // argument; the only action is okay.
                AlertViewData(
                    title = viewModel.textResolver
                        .getString(R.string.document_upload_error_too_large_title),
                    message = viewModel.textResolver
                        .getString(R.string.document_upload_error_too_large_message, maxSize),
                    positiveActionText = viewModel.textResolver
                        .getString(R.string.alert_action_okay),
                )
            }

            error is DocumentUploadNonAllowedTypeException -> {
                _logger.debug(error) { "Attach failed due to file being a non-allowed file format" }

                viewModel.createAlert(
                    R.string.document_upload_error_unsupported_type_title,
                    R.string.document_upload_error_unsupported_type_message
                )
            }

            error is DocumentUploadException -> {
                _logger.debug(error) { "Attach failed" }

                viewModel.createAlert(
                    R.string.document_upload_error_general_title,
                    R.string.document_upload_error_general_message
                )
            }

            // Connectivity failures are logged as warnings; anything no branch recognises falls
            // through to the general alert and is logged as an error.
            error.isConnectivityError() -> {
                _logger.warn(error) { "Attach failed due to connectivity" }

                viewModel.createAlert(
                    R.string.document_upload_error_connectivity_failed_title,
                    R.string.document_upload_error_connectivity_failed_message
                )
            }

            else -> {
                _logger.error(error) { "Attach failed" }

                viewModel.createAlert(
                    R.string.document_upload_error_general_title,
                    R.string.document_upload_error_general_message
                )
            }
        }

        // Appending instead of showing lets the job show a single alert for the whole batch.
        results += alert
    }
}
