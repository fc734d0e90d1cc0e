/*
 * Shows a text input dialog for the given view data and passes the entered text, together with
 * that data, to the submit callback. Construction registers a TextInputAlertCoordinatorObserver on
 * the activity's lifecycle. Each showTextInput call creates a new TextInputAlertDialog.
 */
package app.alert

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.brivotor.libraries.commonuiview.api.alert.TextInputAlertCoordinatorObserver

class TextInputAlertCoordinator(
    lifecycleOwner: AppCompatActivity,
    val fragmentManager: FragmentManager,
    val onPositiveSubmitted: (TextInputAlertViewData, String) -> Unit,
) {
    val onNegativeSubmitted: ((TextInputAlertViewData, String) -> Unit)? = null
    val onDismissedInput: ((TextInputAlertViewData, String) -> Unit)? = null

    init {
        lifecycleOwner.lifecycle.addObserver(
            TextInputAlertCoordinatorObserver(this)
        )
    }

    fun showTextInput(viewData: TextInputAlertViewData) {
        TextInputAlertDialog().apply {
            // The view data goes into the arguments bundle, which is kept across recreation; the
            // callbacks set below are not.
            arguments = Bundle().apply {
                putParcelable("textInputViewData", viewData)
            }

            this.onConfirm = this@TextInputAlertCoordinator.onPositiveSubmitted
            this.onCancel = onNegativeSubmitted
            this.onDismissed = onDismissedInput
        }.show(fragmentManager, "TextInputDialogFragment")
    }
}
