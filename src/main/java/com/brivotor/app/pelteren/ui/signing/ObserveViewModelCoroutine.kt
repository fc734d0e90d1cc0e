/*
 * Collects the view model's toolbar stream and event stream into the activity while it is at least
 * STARTED.
 */
package com.brivotor.app.pelteren.ui.signing

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ObserveViewModelCoroutine(private val activity: PdfViewerActivity) {

    suspend operator fun invoke() {
        // repeatOnLifecycle cancels both collectors on stop and relaunches them on the next start;
        // invoke suspends until the lifecycle is destroyed.
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Both collectors launch in the same scope, so they run concurrently.
            activity.viewModel.outputs.canSignToolbarStream.onEach(activity::renderToolbar).launchIn(this)
            activity.viewModel.outputs.events.onEach(activity::handleEvent).launchIn(this)
        }
    }
}
