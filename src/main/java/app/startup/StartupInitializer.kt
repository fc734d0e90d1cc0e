/*
 * Registers a HomeActivityTracker, built from the shared AppStateHolder and the Application, as
 * activity lifecycle callbacks during the initialize phase. The pre-initialize, post-initialize
 * and cleanup phases do nothing.
 */
package app.startup

import android.app.Application
import app.home.overview.AppStateHolder
import app.home.overview.HomeActivityTracker
import app.lifecycle2.AppInitializer

internal class StartupInitializer(
    private val tracker: AppStateHolder
) : AppInitializer {

    override fun priority(): Int = 0

    override fun preInitialize(app: Application) {
    }

    override fun initialize(app: Application) {
        app.registerActivityLifecycleCallbacks(
            HomeActivityTracker(
                tracker,
                app
            )
        )
    }

    override fun postInitialize(app: Application) {
    }

    override fun cleanup(app: Application) {
    }
}
