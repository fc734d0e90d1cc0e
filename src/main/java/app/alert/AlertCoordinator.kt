/*
 * Shows a Material alert dialog for the given view data and hands its button clicks back to the
 * callbacks supplied at construction. Construction registers an AlertCoordinatorObserver on the
 * activity's lifecycle. Each showAlert call builds a new AlertDialogFragment, copies the callbacks
 * onto it and shows it under a fixed tag.
 */
package app.alert

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.alert.AlertDialogFragment.AlertDialogFragmentFactory
import com.brivotor.libraries.commonuiview.api.alert.AlertCoordinatorObserver

class AlertCoordinator(
    lifecycleOwner: AppCompatActivity,
    val fragmentManager: FragmentManager,
    val onPositiveClicked: (AlertViewData) -> Unit,
    val onNegativeClicked: (AlertViewData) -> Unit,
) {

    val onDismissed: ((AlertViewData) -> Unit)? = null

    init {
        lifecycleOwner.lifecycle.addObserver(
            AlertCoordinatorObserver(this)
        )
    }

    fun showAlert(viewData: AlertViewData) {
        AlertDialogFragmentFactory.newInstance(viewData).apply {
            this.onPositiveClick = this@AlertCoordinator.onPositiveClicked
            this.onNegativeClick = this@AlertCoordinator.onNegativeClicked
            this.onDismissedCallback = onDismissed
        }.show(fragmentManager, "AlertDialogFragment")
    }

    /** [showAlert] under the name the Java click dispatchers call. */
    fun show(viewData: AlertViewData) = showAlert(viewData)
}
