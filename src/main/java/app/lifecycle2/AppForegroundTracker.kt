/*
 * Keeps a single foreground flag that the host's lifecycle callbacks switch on and off.
 */
package app.lifecycle2

import android.app.Application

/**
 * Whether the app is in the foreground: set when its first screen opens or it comes back, cleared
 * when it goes to the background (a [LifecycleComponent] of the [LifecycleHost]).
 */
class AppForegroundTracker : LifecycleComponent {

    /**
     * Volatile makes each write visible at once to readers on other threads, and the private
     * setter leaves these three callbacks as the only writers.
     */
    @Volatile
    var isForeground: Boolean = false
        private set

    override fun onCreate(app: Application) {
        isForeground = true
    }

    override fun onStart(app: Application) {
        isForeground = true
    }

    override fun onStop(app: Application) {
        isForeground = false
    }
}
