/*
 * Fetches the chosen document's file and hands it to the file opener, turning any failure into a
 * logged error and an alert. The alert's wording depends on whether the error counts as a
 * connectivity error.
 */
package com.brivotor.app.projects.ui.documents

import app.alert.AlertViewData
import com.brivotor.android.getbusy.R
import app.dto.isConnectivityError
import app.documents.model.Document
import app.logging3.logError
import logs.connectionDetailLogger

class OpenDocumentCoroutine(
    private val outer: ProjectDocumentsViewModel,
    private val document: Document,
    private val inputs: ProjectDocumentsViewModel.Inputs
) {
    suspend fun invoke() {
        try {
            // The open step runs only after the awaited fetch returns, and a throw from either
            // step lands in the catch below.
            val file = outer.attachmentStore.getDocumentFileAsync(document).await()
            outer.fileStore.openFile(file)
        } catch (error: Throwable) {
            // Every failure is logged with the fixed FailedDownloadMessage text before an alert is
            // chosen.
            connectionDetailLogger.logError(error, FailedDownloadMessage)
            when {
                // Connectivity errors get their own title and message; any other error gets the
                // general pair, both with an okay button.
                error.isConnectivityError -> {
                    outer.alertPresenter.show(
                        AlertViewData(
                            title = outer.stringResolver.getString(R.string.document_cell_download_error_connectivity_failed_title),
                            message = outer.stringResolver.getString(R.string.document_cell_download_error_connectivity_failed_message),
                            positiveActionText = outer.stringResolver.getString(R.string.alert_action_okay)
                        )
                    )
                }

                else -> {
                    outer.alertPresenter.show(
                        AlertViewData(
                            title = outer.stringResolver.getString(R.string.document_cell_download_error_general_title),
                            message = outer.stringResolver.getString(R.string.document_cell_download_error_general_message),
                            positiveActionText = outer.stringResolver.getString(R.string.alert_action_okay)
                        )
                    )
                }

            }

        }
    }
}
