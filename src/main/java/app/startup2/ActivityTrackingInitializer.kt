/*
 * Registers the injected ConnectionDetailActivityTracker as activity lifecycle callbacks on the
 * Application. From that point on, it gets lifecycle events for activities.
 */
package app.startup2

import android.app.Application
import app.connectiondetail.ConnectionDetailActivityTracker
import app.lifecycle2.AppInitializer
import javax.inject.Inject

class ActivityTrackingInitializer @Inject constructor(
    val lifecycleCallbacks: ConnectionDetailActivityTracker
) : AppInitializer {

    override fun initialize(app: Application) = app.registerActivityLifecycleCallbacks(lifecycleCallbacks)
}
