/*
 * Saves a document, waits for the saved file and opens it with the document picker; a failure in
 * either step is logged and shown as an alert. Connectivity errors get their own title and
 * message, and every other error gets a general one, both with an okay button.
 */
package com.brivotor.app.connectiondetail.ui.detail

import app.alert.AlertViewData
import com.brivotor.android.getbusy.R
import app.dto.isConnectivityError
import app.documents.model.Document
import connection.ConnectionDetailLogs
import app.util.logConnectivityError

suspend fun ConnectionDetailViewModel.Inputs.OnDocumentOpenClickedCoroutine(document: Document) {
    try {
        // await suspends until the save finishes, so the picker is only called once a file exists.
        val downloadedFile = viewModel.documentSaver.save(document).await()
        viewModel.documentPicker.open(downloadedFile)
    } catch (e: Throwable) {
        ConnectionDetailLogs.connectionDetailLogger.logConnectivityError(e) { "Document download failed" }

        val presenter = viewModel.alertPresenter
        val res = viewModel.stringResolver

        // Only the wording differs between the two branches; both alerts have the same shape.
        val alertViewData = if (e.isConnectivityError()) {
            AlertViewData(
                title = res.getString(R.string.document_cell_download_error_connectivity_failed_title),
                message = res.getString(R.string.document_cell_download_error_connectivity_failed_message),
                positiveActionText = res.getString(R.string.alert_action_okay)
            )
        } else {
            AlertViewData(
                title = res.getString(R.string.document_cell_download_error_general_title),
                message = res.getString(R.string.document_cell_download_error_general_message),
                positiveActionText = res.getString(R.string.alert_action_okay)
            )
        }

        presenter.show(alertViewData)
    }
}
