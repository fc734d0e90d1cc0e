/*
 * A startup hook whose initialize step registers the top-activity tracker's lifecycle callbacks on
 * the application; its other steps do nothing and its priority is zero.
 */
package app.di2

import android.app.Application
import app.activity.TopActivityProvider
import app.lifecycle2.AppInitializer

internal class ActivityTrackingInitializer(private val activityTracker: TopActivityProvider) : AppInitializer {

    override fun preInitialize(app: Application) {

    }

    override fun initialize(app: Application) {
        app.registerActivityLifecycleCallbacks(activityTracker.callbacks)
    }

    override fun postInitialize(app: Application) {

    }

    override fun priority(): Int {
        return 0
    }

    override fun cleanup(app: android.app.Application) {

    }
}
