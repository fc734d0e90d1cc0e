package app.alert

import androidx.appcompat.app.e_2
import androidx.fragment.app.d0_2
import app.alert.AlertDialogFragment.AlertDialogFragmentFactory
import com.brivotor.libraries.commonuiview.api.alert.AlertCoordinatorObserver

class AlertCoordinator(
    lifecycleOwner: e_2,
    private val fragmentManager: d0_2,
    private val onPositiveClicked: (AlertViewData) -> Unit,
    private val onNegativeClicked: (AlertViewData) -> Unit,
) {

    /**
     * Always null, so dismissals shown through this coordinator report to no one.
     */
    private val onDismissed: ((AlertViewData) -> Unit)? = null

    init {
        // The observer is registered with the lifecycle of the owner passed in.
        lifecycleOwner.lifecycle.addObserver(
            AlertCoordinatorObserver(this)
        )
    }

    /**
     * Callbacks live only on the fragment instance, so a fragment recreated after process death or
     * rotation has none until set again.
     */
    fun showAlert(viewData: AlertViewData) {
        AlertDialogFragmentFactory.newInstance(viewData).apply {
            this.onPositiveClick = this@AlertCoordinator.onPositiveClicked
            this.onNegativeClick = this@AlertCoordinator.onNegativeClicked
            this.onDismissedCallback = onDismissed
        }.show(fragmentManager, "AlertDialogFragment")
    }
}
