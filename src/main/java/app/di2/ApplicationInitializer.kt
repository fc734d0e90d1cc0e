/*
 * Installs the app's startup state once per process. Initialize builds an AppStartupState for the
 * application and stores it as the single StartupHook instance. It throws if the hook is already
 * marked initialized or already holds an instance.
 */
package app.di2

import android.app.Application
import app.initialization.StartupHook
import app.lifecycle2.AppInitializer
import app.startup.AppStartupState
import app.startup.InitGuard

internal class ApplicationInitializer : AppInitializer {
    override fun preInitialize(app: Application) {
    }

    override fun initialize(app: Application) {
        // getAndSet lets only the first caller proceed; every later call returns without doing
        // anything.
        if (InitGuard.started.getAndSet(true)) {
            return
        }

        AppStartupState(app).also { loader ->
            if (StartupHook.initialized.get()) {
                throw IllegalStateException("Already initialized")
            }
            // Only one hook may ever be registered
            if (!StartupHook.instance.compareAndSet(null, loader)) {
                throw IllegalStateException("Initializer was already set, possibly with a default during initialization")
            }
        }
    }

    override fun postInitialize(app: Application) {
    }

    override fun priority(): Int {
        return Int.MAX_VALUE
    }

    override fun cleanup(app: android.app.Application) {

    }
}
