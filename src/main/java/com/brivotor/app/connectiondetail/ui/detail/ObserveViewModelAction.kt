package com.brivotor.app.connectiondetail.ui.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Observes the view model of a [ConnectionDetailActivity] while the activity is at least started.
 */
class ObserveViewModelAction(
    private val activity: ConnectionDetailActivity
) {

    /** Observe view model inputs and outputs */
    suspend operator fun invoke() {

        // Restarts the observation each time the lifecycle reaches STARTED again.
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Everything launched here runs in the repeatOnLifecycle block, so it is all cancelled
            // when the activity drops below STARTED and launched again on restart.
            ObserveFlowsCoroutine(activity)(this)
        }
    }
}
