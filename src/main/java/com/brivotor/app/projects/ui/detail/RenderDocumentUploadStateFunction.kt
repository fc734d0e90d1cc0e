/*
 * Mirrors upload state onto a progress dialog kept on the activity: idle dismisses it, while in
 * progress reuses or builds it, shows it and sets its bar.
 */
package com.brivotor.app.projects.ui.detail

import android.widget.ProgressBar
import com.brivotor.android.getbusy.R
import app.connectiondetail.documents2.UploadState as DocumentUploadState

internal class RenderDocumentUploadStateFunction(private val activity: ProjectDetailActivity) : suspend (DocumentUploadState) -> Unit {
  override suspend fun invoke(state: DocumentUploadState) {
    when (state) {
      DocumentUploadState.Idle -> {
        activity.documentUploadDialog?.dismiss()
      }
      is DocumentUploadState.InProgress -> {
        // Title and message are set only when building; later states reuse the dialog unchanged
        // except for progress.
        val dialog = activity.documentUploadDialog ?: DialogBuilder(activity).apply {
          setTitle(state.title)
          setMessage(state.message)
          showProgress()
          setNegativeButton(R.string.alert_action_cancel) { _, _ ->
            activity.viewModel.inputs.cancelDocumentUpload()
          }
          setCancelable(false)
          setOnCancelListener {
            activity.viewModel.inputs.cancelDocumentUpload()
          }
        }.create()

        activity.documentUploadDialog = dialog
        dialog.show()

        // Progress is the fraction times max, truncated: 0.375 with max 100 gives 37.
        dialog.findViewById<ProgressBar?>(R.id.dialogProgressBar)?.let { progressBar ->
          progressBar.progress = (state.progressFraction * progressBar.max).toInt()
        }
      }
    }
  }
}
