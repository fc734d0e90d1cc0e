package app.home.overview

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.lifecycle2.AppCreatedEvent
import com.brivotor.app.home.ui.HomeActivity

/**
 * Dispatches `AppCreatedEvent` when a `HomeActivity` is created without saved state,
 * so recreations that restore a saved instance state do not dispatch it again.
 */
internal class HomeActivityTracker(
    private val homeState: AppStateHolder,
    private val application: Application,
) : Application.ActivityLifecycleCallbacks {
    /**
     * A null savedInstanceState means a fresh launch, so process-death or configuration
     * recreations with restored state skip the dispatch. Other activities are ignored.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is HomeActivity && savedInstanceState == null) {
            homeState.appStateController.dispatch(AppCreatedEvent(application))
        }
    }

    /**
     * The remaining lifecycle callbacks are required by the interface and intentionally do nothing
     * here.
     */
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
