/*
 * Forwards ViewModel events to the activity's handleEvent only while the activity is at least
 * STARTED.
 */
package com.brivotor.app.assignedtome.ui.filters

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ObserveViewModelCollector(
    private val activity: AssignedToMeFiltersActivity
) {

    suspend operator fun invoke() {
        // Collection restarts on each start and is cancelled on stop; invoke suspends until the
        // lifecycle is destroyed.
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.outputs.events
                .onEach { activity.handleEvent(it) }
                .launchIn(this)
        }
    }

}
