/*
 * Binds the tag admin view model's outputs to the activity's views while the activity is at least
 * started. Each time the lifecycle reaches STARTED, repeatOnLifecycle runs a fresh
 * ViewStateCollector in a new scope. That scope is cancelled when the lifecycle drops below
 * STARTED, so the toolbar collection, the view state collection and the sync job stop together.
 * Every non-null view state leaves exactly one of the progress indicator, recycler or error panel
 * visible.
 */
package com.brivotor.app.tags.ui.admin

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.views.ViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.network.performSync
import app.tags.admin.TagAdminViewData

class ObserveViewModelCoroutine(private val activity: TagAdminActivity) {

  suspend fun invoke() {
    // This suspends until the lifecycle is destroyed, and the block restarts on every return to
    // STARTED.
    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
      ViewStateCollector(activity).invoke(this)
    }
  }

  class ViewStateCollector(private val activity: TagAdminActivity) {

    suspend fun invoke(scope: CoroutineScope) {
      // launchIn returns at once, so both flow collectors and the sync below run concurrently
      // inside the same scope.
      activity.viewModel.outputs.toolbar.onEach { toolbarData ->
        activity.binding.activityTagAdminToolbar.subtitle = toolbarData.subtitle
      }.launchIn(scope = scope)
      activity.viewModel.outputs.viewState.onEach { viewState ->
        val contentBinding = activity.contentBinding
        when (viewState) {
          is ViewState.Loading -> {
            contentBinding.contentTagAdminRecycler.visibility = View.GONE
            contentBinding.contentTagAdminError.visibility = View.GONE
            contentBinding.contentTagAdminProgressIndicator.visibility = View.VISIBLE
          }

          is ViewState.Presenting<*> -> {
            contentBinding.contentTagAdminProgressIndicator.visibility = View.GONE
            contentBinding.contentTagAdminError.visibility = View.GONE
            contentBinding.contentTagAdminRecycler.visibility = View.VISIBLE
            // Presenting is matched with a star projection, so its viewData is cast back to
            // TagAdminViewData before it reaches the controller.
            activity.controller.value.setData(viewState.viewData as TagAdminViewData)
          }

          is ViewState.Error -> {
            contentBinding.contentTagAdminProgressIndicator.visibility = View.GONE
            contentBinding.contentTagAdminRecycler.visibility = View.GONE
            contentBinding.contentTagAdminErrorMessage.text = viewState.message
            contentBinding.contentTagAdminError.visibility = View.VISIBLE
          }

          // Null is the initial StateFlow value before the first real state arrives: nothing to
          // show yet.
          null -> Unit
        }
      }.launchIn(scope = scope)
      // A sync starts on every collection start, so coming back to the screen refreshes tags. It
      // is cancelled with the scope if the activity stops mid-sync.
      scope.launch {
        performSync("tags", activity.viewModel.tagRepository::syncTags)
      }
    }
  }
}
