package app.startup4

import android.app.Application
import app.lifecycle2.AppLifecycleCallbacks
import app.notifications.service.NotificationChannelSetup

/**
 * Lifecycle hook that creates notification channels during app onCreate; the other callbacks do
 * nothing.
 */
class StartupInitializer(
    private val bootstrapper: NotificationChannelSetup
) : AppLifecycleCallbacks {
    override fun onPreCreate(app: Application) {
        // Nothing to do.
    }

    override fun onPostCreate(app: Application) {
        // Nothing to do.
    }

    /**
     * Returns a fixed priority of zero for this callback.
     */
    override fun priority(): Int {
        return 0
    }

    override fun onStart(app: Application) {
        // Nothing to do.
    }

    override fun onCreate(app: Application) {
        bootstrapper.createChannels()
    }
}
