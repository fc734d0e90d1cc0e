/*
 * Extends the Material alert dialog builder with one chainable step that puts the progress layout
 * in as the dialog's custom view.
 */
package dialogs

import android.content.Context
import android.view.LayoutInflater
import com.brivotor.android.getbusy.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The app's alert dialog builder; [setProgressView] gives the dialog a progress bar
 * (`dialogProgressBar`) under its message, for uploads and downloads in progress.
 */
class AppDialogBuilder(context: Context) : MaterialAlertDialogBuilder(context) {

    /**
     * apply returns this builder, so the call chains with the other setters.
     */
    fun setProgressView(): AppDialogBuilder = apply {
        setView(LayoutInflater.from(context).inflate(R.layout.dialog_progress, null, false))
    }
}
