package ui.alert

import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import app.alert.AlertDialogFragment
import app.alert.AlertViewData
import com.brivotor.libraries.commonuiview.api.activity.ConfigureActivityLifecycleObserver
import com.brivotor.libraries.commonuiview.impl.alert.RealAlertPresenter

/**
 * Invoked with a new activity: if it holds the AlertDialogFragment, its callbacks are set again,
 * with the cancel and dismiss callbacks also removing the observer from the activity lifecycle.
 */
internal class AlertActionsBinder(
    @Suppress("UNUSED_PARAMETER") private val presenter: RealAlertPresenter,
    private val onPositiveClickCallback: ((AlertViewData) -> Unit)?,
    private val onNegativeClickCallback: ((AlertViewData) -> Unit)?,
    private val onCancelCallback: ((AlertViewData) -> Unit)?,
    private val onDismissCallback: ((AlertViewData) -> Unit)?
) : (ComponentActivity, ConfigureActivityLifecycleObserver) -> Unit {
    override fun invoke(newActivity: ComponentActivity, observer: ConfigureActivityLifecycleObserver) {
        // Try to find the AlertDialogFragment and set callbacks
        val activityRef = newActivity
        // Nothing happens if the activity is not a FragmentActivity or no fragment has this tag.
        val fragment = (activityRef as? FragmentActivity)
            ?.supportFragmentManager
            ?.findFragmentByTag("AlertDialogFragment") as? AlertDialogFragment
        
        // Only cancel and dismiss are wrapped, so the observer is detached on those two paths.
        // Positive and negative clicks leave it attached.
        fragment?.apply {
            onPositiveClick = onPositiveClickCallback
            onNegativeClick = onNegativeClickCallback
            onCancelled = AlertCallbackAdapter(observer, onCancelCallback)
            onDismissedCallback = AlertCancelAdapter(observer, onDismissCallback)
        }
    }
}
