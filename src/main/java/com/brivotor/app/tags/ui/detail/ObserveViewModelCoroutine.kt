/*
 * While the tag detail activity is at least STARTED, this code feeds the view model's toolbar,
 * screen-state and event flows into the activity's views and starts an input refresh.
 * ObserveViewModelCoroutine runs the lifecycle loop and reuses one ObserveStateCollector. The
 * collector launches four sibling jobs into the scope it receives. When the activity stops,
 * repeatOnLifecycle cancels that scope, and all four jobs end together. Every later start launches
 * them again, so rendering and refreshing pick up from the flows' current values.
 */
package com.brivotor.app.tags.ui.detail

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.brivotor.app.pelteren.ui.PelteRenActivity
import app.views.ViewState
import app.tags.detail.TagDetailViewData
import app.tags.detail.ToolbarViewData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ObserveViewModelCoroutine(private val activity: TagDetailActivity) {
  suspend fun run() {
    // One collector serves every STARTED period; it keeps no state of its own beyond the activity
    // reference.
    val collector = ObserveStateCollector(activity)
    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
      // collectState only launches child jobs and returns, and the block then lives until the
      // lifecycle drops below STARTED.
      collector.collectState(this)
    }
  }
}

class ObserveStateCollector(private val activity: TagDetailActivity) {
  suspend fun collectState(scope: CoroutineScope) {
    // tags state flow
    activity.viewModel.outputs.tagsLazy.value
      .filterNotNull()
      .onEach {
        // The toolbar StateFlow starts as null, so filterNotNull holds back the title until real
        // toolbar data arrives.
        renderToolbar(it)
      }
      .launchIn(scope)

    // state flow
    activity.viewModel.outputs.stateLazy.value
      .onEach {
        renderViewState(it)
      }
      .launchIn(scope)

    // events flow
    activity.viewModel.stateHolder.flow
      .onEach {
        handleEvent(it)
      }
      .launchIn(scope)

    // refresh inputs
    scope.launch {
      // This runs again on each start, so returning to the screen triggers another refresh.
      refreshInputs(activity.viewModel, activity.viewModel.inputs)
    }
  }

  private fun renderToolbar(data: ToolbarViewData) {
    activity.binding.activityTagDetailToolbar.title = data.titleText
  }

  private fun renderViewState(state: ViewState<TagDetailViewData>) {
    with(activity.contentBinding) {
      // Each branch sets the recycler, error and loading views explicitly, so exactly one of them
      // is visible after any state change.
      when (state) {
        is ViewState.Loading -> {
          contentTagDetailRecycler.isVisible = false
          contentTagDetailError.isVisible = false
          contentTagDetailLoading.isVisible = true
        }
        is ViewState.Presenting -> {
          val data = state.viewData
          // The new data reaches the binding controller before the recycler is made visible.
          activity.bindingController.setData(data)
          if (data.showProgressOverlay) {
            // The overlay follows the flag on every Presenting state, so a later state without the
            // flag hides it again.
            contentTagDetailProgressOverlay.isVisible = true
          } else {
            contentTagDetailProgressOverlay.isVisible = false
          }
          contentTagDetailRecycler.isVisible = true
          contentTagDetailError.isVisible = false
          contentTagDetailLoading.isVisible = false
        }
        is ViewState.Error -> {
          errorText.text = state.message
          contentTagDetailRecycler.isVisible = false
          contentTagDetailError.isVisible = true
          contentTagDetailLoading.isVisible = false
        }
      }
    }
  }

  private fun handleEvent(event: TagDetailEvent) {
    when (event) {
      is TagDetailEvent.LaunchPelteRen -> {
        PelteRenActivity.Launcher.start(activity, event.promptId, null)
      }
    }
  }
}
