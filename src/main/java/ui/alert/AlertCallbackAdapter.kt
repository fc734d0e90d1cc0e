package ui.alert

import app.alert.AlertViewData
import com.brivotor.libraries.commonuiview.api.activity.ConfigureActivityLifecycleObserver

/**
 * Cancel callback for the alert: removes the observer from the activity lifecycle, then forwards to the original callback.
 */
internal class AlertCallbackAdapter(
    private val baseObserver: ConfigureActivityLifecycleObserver,
    private val originalCallback: ((AlertViewData) -> Unit)?
) : (AlertViewData) -> Unit {
    /**
     * The observer is removed before forwarding, so it is detached even when no original callback
     * is set.
     */
    override fun invoke(alert: AlertViewData) {
        baseObserver.activity.lifecycle.removeObserver(baseObserver)
        originalCallback?.invoke(alert)
    }
}
