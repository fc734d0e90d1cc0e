package ui.alert

import app.alert.AlertViewData
import com.brivotor.libraries.commonuiview.api.activity.ConfigureActivityLifecycleObserver

/**
 * Dismiss callback for the alert: removes the observer from the activity lifecycle, then forwards to the original callback.
 */
internal class AlertCancelAdapter(
    private val baseObserver: ConfigureActivityLifecycleObserver,
    private val originalCallback: ((AlertViewData) -> Unit)?
) : (AlertViewData) -> Unit {
    /**
     * Removal does not depend on the callback, so a null original callback still detaches the
     * observer.
     */
    override fun invoke(alert: AlertViewData) {
        baseObserver.activity.lifecycle.removeObserver(baseObserver)
        originalCallback?.invoke(alert)
    }
}
