package cj

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.brivotor.android.getbusy.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The app's alert dialog builder under its shortened name: [o] gives the dialog a progress bar
 * (`dialogProgressBar`) under its message, [i] shows it.
 */
class b_2(context: Context) : MaterialAlertDialogBuilder(context) {

    fun o(): b_2 = apply {
        setView(LayoutInflater.from(context).inflate(R.layout.dialog_progress, null, false))
    }

    /** Builds and shows the dialog. */
    fun i(): AlertDialog = show()
}
