/*
 * Hooks the app into the process-wide lifecycle: initialize wraps the observer registry and the
 * application in an AppLifecycleObserver and adds it to ProcessLifecycleOwner.
 */
package app.di2

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import app.lifecycle2.AppInitializer
import app.lifecycle2.AppLifecycleObserver
import app.lifecycle2.LifecycleHost

internal class ProcessLifecycleInitializer(private val  observerRegistry: LifecycleHost) : AppInitializer {

    override fun priority(): Int {
        return 0
    }

    override fun preInitialize(app: Application) {
    }

    override fun initialize(app: Application) {
        val observer = AppLifecycleObserver(observerRegistry, app)
        // Lifecycle registries require addObserver to be called on the main thread.
        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
    }

    override fun postInitialize(app: Application) {
    }

    override fun cleanup(app: Application) {
    }
}
