/*
 * Supplies activity lifecycle callbacks that report a screen each time an activity resumes. The
 * title providers are asked in turn for a name for the activity. The first non-null name goes to
 * the tracker's setUserId, and an activity that no provider maps is logged as an error.
 */
package app.analytics3

import app.logging3.error
import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.activity2.ActivityTitleProvider
import app.analytics2.UserAnalyticsTracker

class AnalyticsScreenTracker(
    private val tracker: UserAnalyticsTracker,
    private val screenMappers: Set<ActivityTitleProvider>
) {

    val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(
            activity: Activity,
            outState: Bundle
        ) {
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityResumed(activity: Activity) {
            // Once a provider returns a name, the elvis skips titleFor on the remaining providers.
            // If several providers match, the result depends on the set's iteration order.
            val screen = screenMappers.fold<ActivityTitleProvider, String?>(null) { value, mapper ->
                value ?: mapper.titleFor(activity)
            }

            if (screen == null) {
                AnalyticsLogging.logger.error { "Activity with no analytics screen mapping found -> ${activity::class.simpleName}" }
            } else {
                // The screen name goes through setUserId, which CompositeAnalyticsTracker turns
                // into a trackScreen call.
                tracker.setUserId(screen)
            }
        }
    }
}
