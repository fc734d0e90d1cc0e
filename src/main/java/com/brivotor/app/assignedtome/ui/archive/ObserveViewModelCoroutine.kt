/*
 * Binds the archive screen to its view model only while the activity is at least STARTED. Each
 * time that state is reached, a new collector starts three concurrent jobs in the lifecycle-bound
 * scope: render view states, handle one-off events, and ask the view model to refresh. Dropping
 * below STARTED cancels that scope, stopping all three. Because the block runs again on every
 * return to STARTED, refresh also runs again each time.
 */
package com.brivotor.app.assignedtome.ui.archive

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.brivotor.app.pelteren.ui.PelteRenActivity
import app.views.ViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class ObserveViewModelCoroutine internal constructor(
  private val activity: AssignedToMeArchiveActivity
) {

  internal suspend fun observe() = with(activity) {
    // The block is cancelled when the activity stops and restarted when it starts again. This call
    // suspends until the lifecycle is destroyed.
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
      ArchiveStateCollector(activity).collect(this)
    }
  }

  private class ArchiveStateCollector(
    private val activity: AssignedToMeArchiveActivity
  ) {
    suspend fun collect(
      scope: CoroutineScope
    ) = with(activity) {
      val viewState = viewModel.outputs.viewState
      val events = viewModel.outputs.events

      // launchIn returns at once, so the state and event collections run side by side instead of
      // one waiting for the other to finish.
      viewState.onEach { renderViewState(it) }.launchIn(scope)
      events.onEach { handleEvent(it) }.launchIn(scope)

      // Refresh gets its own coroutine, so collect returns as soon as all three jobs are launched.
      // The refresh still shares the lifecycle scope and is cancelled with it.
      scope.launch {
        ArchiveDataCollector(this@with).collect()
      }
    }

    private fun renderViewState(
      state: ViewState<ArchiveViewData?>
    ) = with(activity) {
      when (state) {
        is ViewState.Loading -> {
          // Loading shows only the progress indicator and hides the pager, tabs and error.
          contentBinding.contentAssignedToMeArchiveViewPager.isVisible = false
          binding.activityAssignedToMeArchiveTabs.isVisible = false
          contentBinding.contentAssignedToMeArchiveError.isVisible = false
          contentBinding.contentAssignedToMeArchiveProgressIndicator.isVisible = true
        }
        is ViewState.Presenting -> {
          contentBinding.contentAssignedToMeArchiveViewPager.isVisible = true
          binding.activityAssignedToMeArchiveTabs.isVisible = true
          contentBinding.contentAssignedToMeArchiveError.isVisible = false
          contentBinding.contentAssignedToMeArchiveProgressIndicator.isVisible = false
          // The pager controller gets the nullable payload as is. The cast below requires it to be
          // non-null, and it throws on null.
          pagerBindingController.setData(state.data)
          with (state.data as ArchiveViewData) {
            completedBindingController.setData(completed)
            cancelledBindingController.setData(cancelled)
          }
        }
        is ViewState.Error -> {
          // The message is set before the error view is shown, so an earlier message never
          // appears.
          contentBinding.errorText.text = state.message
          contentBinding.contentAssignedToMeArchiveViewPager.isVisible = false
          binding.activityAssignedToMeArchiveTabs.isVisible = false
          contentBinding.contentAssignedToMeArchiveError.isVisible = true
          contentBinding.contentAssignedToMeArchiveProgressIndicator.isVisible = false
        }
      }
    }

    private fun handleEvent(
      event: ArchiveEvent
    ) = with(activity) {
      // There is only one event type, so every event opens the PelteRen screen for its prompt id.
      when (event) {
        is ArchiveEvent.LaunchPelteRen -> PelteRenActivity.start(
          this, event.promptId, null
        )
      }
    }

    class ArchiveDataCollector(
      private val activity: AssignedToMeArchiveActivity
    ) {
      suspend fun collect() = with(activity) {
        viewModel.inputs.refresh()
      }
    }
  }
}
