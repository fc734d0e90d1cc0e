/*
 * Mirrors the upload state in one modal dialog kept in the activity's progressDialog field. The
 * dialog is created on the first InProgress state and its bar is updated on every later one. Idle
 * closes it.
 */
package com.brivotor.app.connectiondetail.ui.detail

import android.widget.ProgressBar
import com.brivotor.android.getbusy.R
import app.connectiondetail.documents2.UploadState as DocumentUploadState
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Shows, updates and dismisses the document upload dialog of a [ConnectionDetailActivity].
 */
class RenderDocumentUploadFunction(
    private val activity: ConnectionDetailActivity
) : (DocumentUploadState) -> Unit {

    /** Handle [DocumentUploadState] changes as they are emitted. */
    override operator fun invoke(state: DocumentUploadState): Unit = with (activity) {
        when (state) {
            // Dismissing fires the dismiss listener, which clears progressDialog so the next
            // upload builds a fresh dialog.
            DocumentUploadState.Idle -> progressDialog?.dismiss()

            is DocumentUploadState.InProgress -> {
                // Title and message come only from the InProgress state that creates the dialog.
                if (progressDialog == null) {
                    progressDialog = MaterialAlertDialogBuilder(this).apply {
                        setTitle(state.title)
                        setMessage(state.message)
                        setView(R.layout.dialog_progress)
                        setNeutralButton(R.string.alert_action_cancel) { _, _ -> viewModel.inputs.cancelDocumentUpload() }
                        setCancelable(false)
                        setOnDismissListener { progressDialog = null }
                    }.show()
                }

                val progressView = progressDialog?.findViewById<ProgressBar>(R.id.dialogProgressBar)
                // With a fraction of 0.25 and a bar max of 100, the progress is 25. If no bar is
                // found, the max falls back to 0 and nothing is set.
                val progress = (state.progressFraction * (progressView?.max ?: 0)).toInt()
                progressView?.progress = progress
            }
        }
    }
}
