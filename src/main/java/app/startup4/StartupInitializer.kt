/*
 * App initializer whose only real work is creating notification channels in initialize. The
 * pre-initialize, post-initialize and onStart hooks are all empty.
 */
package app.startup4

import android.app.Application
import app.lifecycle2.AppInitializer as AppLifecycleCallbacks
import app.notifications.service.NotificationChannelSetup

class StartupInitializer(
    private val bootstrapper: NotificationChannelSetup
) : AppLifecycleCallbacks {
    override fun preInitialize(app: Application) {
        // Nothing to do.
    }

    override fun postInitialize(app: Application) {
        // Nothing to do.
    }

    override fun priority(): Int {
        return 0
    }

    /**
     * Declared without override, so it is not part of the AppLifecycleCallbacks interface.
     */
    fun onStart(app: Application) {
        // Nothing to do.
    }

    override fun initialize(app: Application) {
        bootstrapper.createChannels()
    }
}
