package app.pelteren.flow

import android.widget.ProgressBar
import com.brivotor.app.pelteren.ui.PelteRenActivity
import com.brivotor.android.getbusy.R
import dialogs.AppDialogBuilder
import app.connectiondetail.documents2.UploadState

/**
 * Shows, updates or dismisses the upload progress dialog.
 */
internal class DocumentUploadStateRenderer(private val activity: PelteRenActivity) :
    suspend (UploadState) -> Unit {

    override suspend fun invoke(state: UploadState) {
        when (state) {
            // Dismisses any dialog and clears the progressDialog reference, so a later
            // InProgress builds a new one.
            UploadState.Idle -> {
                activity.progressDialog?.dismiss()
                activity.progressDialog = null
            }

            is UploadState.InProgress -> {
                with(activity) {
                    var dialog = progressDialog

                    // Only the first InProgress of an upload builds the dialog; later ones reuse it
                    // and change only title and message.
                    if (dialog == null) {
                        dialog = AppDialogBuilder(activity).apply {
                            setTitle(state.title)
                            setMessage(state.message)
                            setProgressView()

                            setNegativeButton(
                                R.string.alert_action_cancel,
                                { _, _ -> activity.onCancelUpload() }
                            )

                            // Back and outside taps cannot dismiss it, so the cancel button is the
                            // visible way to stop the upload.
                            setCancelable(false)
                            setOnCancelListener { activity.onCancelUpload() }
                        }.show().also { progressDialog = it }
                    } else {
                        with(dialog) {
                            setTitle(state.title)
                            setMessage(state.message)
                        }
                    }

                    dialog.findViewById<ProgressBar>(R.id.dialogProgressBar)?.let {
                        // The fraction is scaled to the bar's max and truncated: with max 100,
                        // 0.456 gives 45.
                        val percentage =
                            (state.progressFraction * it.max.toDouble()).toInt()

                        it.progress = percentage
                    }
                }
            }
        }
    }
}
