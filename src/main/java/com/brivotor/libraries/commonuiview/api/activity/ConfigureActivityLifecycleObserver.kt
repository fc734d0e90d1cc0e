/*
 * Runs a configuration callback when an activity is created. When that activity is destroyed, it
 * hands off to whichever activity is then on top by registering a fresh observer with the same
 * callback.
 */
package com.brivotor.libraries.commonuiview.api.activity

import app.activity.TopActivityProvider
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ConfigureActivityLifecycleObserver(
    val activity: ComponentActivity,
    private val topActivityProvider: TopActivityProvider,
    private val configure: (ComponentActivity, ConfigureActivityLifecycleObserver) -> Unit,
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        configure(activity, this)
    }

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {
        // The observer removes itself from the destroyed lifecycle first. The new instance calls
        // configure on the next activity's ON_CREATE, which is dispatched at once if that activity
        // is already created.
        owner.lifecycle.removeObserver(this)
        // Re-register on the next top activity so configuration survives recreation
        topActivityProvider.withTopActivity { newActivity ->
            newActivity.lifecycle.addObserver(ConfigureActivityLifecycleObserver(newActivity, topActivityProvider, configure))
        }
    }
}
