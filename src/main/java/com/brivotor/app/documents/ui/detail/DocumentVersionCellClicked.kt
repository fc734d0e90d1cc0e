/*
 * Opens a document version when its cell is tapped. It downloads the version's file through the
 * repository and gives the result to the file opener, and if either step fails it shows an alert
 * on the view model.
 */
package com.brivotor.app.documents.ui.detail

import com.brivotor.android.getbusy.R
import app.documents.DocumentsLoggers
import app.documents.model.DocumentVersion
import app.dto.isConnectivityError
import app.util.logConnectivityError

/**
 * Built per tap with the already matched version, then invoked once inside viewModelScope.
 */
internal class DocumentVersionCellClicked(
    private val viewModel: DocumentDetailViewModel,
    private val document: DocumentVersion,
    private val inputs: DocumentDetailViewModel.Inputs
) {
    /**
     * Awaits the download before opening. Any throwable from either step is logged, then shown as
     * a connectivity alert or a general alert depending on isConnectivityError.
     */
    internal suspend operator fun invoke() {
        try {
            val desc = viewModel.documentRepository.getDocumentFileAsync(document).await()
            viewModel.fileOpener.openFile(desc)
        } catch (e: Throwable) {
            logConnectivityError(DocumentsLoggers.documentsLogger, e, DownloadErrorMessage)
            viewModel.alertState.value = when {
                e.isConnectivityError() -> viewModel.buildAlert(
                    R.string.document_cell_download_error_connectivity_failed_title,
                    R.string.document_cell_download_error_connectivity_failed_message
                )
                else -> viewModel.buildAlert(
                    R.string.document_cell_download_error_general_title,
                    R.string.document_cell_download_error_general_message
                )
            }
        }
    }

}
