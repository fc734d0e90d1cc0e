/*
 * Collects the view model's upload state and event flows only while the activity is at least
 * started. repeatOnLifecycle cancels both collectors on stop and restarts them on the next start.
 */
package com.brivotor.app.projects.ui.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class ObserveViewModelCoroutine(private val activity: ProjectDetailActivity) {
  suspend operator fun invoke(scope: CoroutineScope) {
    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
      activity.viewModel.outputs.uploadState.onEach(RenderDocumentUploadStateFunction(activity)).launchIn(this)

      activity.viewModel.outputs.events.onEach(HandleEventFunction(activity)).launchIn(this)
    }
  }
}
