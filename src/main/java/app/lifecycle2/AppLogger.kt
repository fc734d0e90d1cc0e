/*
 * Writes an info line to Logcat under the tag AppLifecycle on every start and every stop.
 */
package app.lifecycle2

import app.logging3.i
import android.app.Application
import android.util.Log

/**
 * Logs the app going to the background and coming back to the foreground.
 */
class AppLogger(private val app: Application) : LifecycleComponent {
    override fun onStart(app: Application) {
        // The message uses the constructor's Application through this.app, not the callback
        // parameter of the same name.
        Log.i(TAG, "${this.app.packageName} came to the foreground")
    }

    override fun onStop(app: Application) {
        Log.i(TAG, "${this.app.packageName} went to the background")
    }

    private companion object {
        const val TAG = "AppLifecycle"
    }
}
