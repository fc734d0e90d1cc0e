/*
 * Hooks a screen tracker into the application's activity lifecycle at startup. Of the initializer
 * hooks, only initialize does any work, registering the tracker's callbacks; the other hooks are
 * empty and priority is zero.
 */
package lifecycle

import android.app.Application
import app.activity2.ActivityTitleProvider
import app.analytics2.UserAnalyticsTracker
import app.analytics3.AnalyticsScreenTracker
import app.lifecycle2.AppInitializer as Initializer

class AppInitializer(
  trackerProvider: UserAnalyticsTracker,
  screenMappers: Set<@JvmSuppressWildcards ActivityTitleProvider>
) : Initializer {

  /**
   * Built once per initializer, so every call to initialize registers this same callbacks object.
   */
  private val tracker = AnalyticsScreenTracker(trackerProvider, screenMappers)

  override fun preInitialize(app: Application) {
  }

  override fun postInitialize(app: Application) {
  }

  override fun priority(): Int = 0

  override fun cleanup(app: Application) {
  }

  override fun initialize(app: Application) {
    app.registerActivityLifecycleCallbacks(tracker.lifecycleCallbacks)
  }
}
