/*
 * Re-runs the state collection each time the activity reaches STARTED and cancels it when it drops
 * below STARTED.
 */
package com.brivotor.app.obrotia.ui.create

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class ObserveViewModelCoroutine(
    private val activity: ObroTiaActivity
) {

    suspend fun observe() {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ObserveStatesCollector(activity).collect(this)
        }
    }
}
