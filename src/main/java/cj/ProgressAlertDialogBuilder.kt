/*
 * Extends Material's alert dialog builder. withProgressBar inflates the dialog_progress layout,
 * sets it as the dialog's custom view, and returns the same builder so calls can chain.
 */
package cj

import android.content.Context
import android.view.LayoutInflater
import com.brivotor.android.getbusy.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The app's alert dialog builder: [withProgressBar] gives the dialog a progress bar
 * (`dialogProgressBar`) under its message.
 */
class ProgressAlertDialogBuilder(context: Context) : MaterialAlertDialogBuilder(context) {

    fun withProgressBar(): ProgressAlertDialogBuilder = apply {
        // With a null parent and attachToRoot false, inflating only builds the view; the dialog
        // attaches it.
        setView(LayoutInflater.from(context).inflate(R.layout.dialog_progress, null, false))
    }
}
