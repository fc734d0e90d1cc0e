/*
 * Checks whether the running app is below the remote minimum version and, if it is, replaces the
 * whole task with the unsupported-version screen. The minimum is read before fetch is called, so
 * this check uses the value held at that moment.
 */
package com.brivotor.app.version.ui

import android.content.Intent
import androidx.activity.ComponentActivity
import app.activity.TopActivityProvider
import app.settings2.ConfigHolder
import app.sync2.SyncConfigKeys

internal class UnsupportedVersionChecker
constructor(
  private val topActivityProvider: TopActivityProvider,
  private val remoteConfig: ConfigHolder,
) {

  fun checkMinimumVersion() {
    val minimumVersion = ConfigHolder.parseVersion(remoteConfig.get(SyncConfigKeys.MINIMUM_VERSION))

    remoteConfig.fetch()

    val currentVersion = ConfigHolder.parseVersion("3.8.0.1")
    // Walks through both lists, comparing the items. Only updating if the needed version is newer
    // than the current version
    var needsUpdate = false
    for ((minimum, current) in minimumVersion zip currentVersion) {
      when {
        current < minimum -> {
          needsUpdate = true
          break
        }
        current > minimum -> break
      }
    }

    if (needsUpdate) {
      topActivityProvider.withTopActivity { activity: ComponentActivity ->
        activity.finishAffinity()
        // finishAffinity runs first and finishes the task's activities, so back cannot return to
        // the outdated screens.
        activity.startActivity(Intent(activity, UnsupportedVersionActivity::class.java))
      }
    }
  }
}
