/*
 * Connects ProjectsActivity to its view model while the activity is at least started: the toolbar
 * and list flows are collected into rendering, events are turned into navigation, and a sync is
 * started beside them. Each time the lifecycle re-enters STARTED the collectors are launched again
 * and refresh runs again, and dropping below STARTED cancels them all. renderViewState makes
 * exactly one of the list, the error panel and the progress indicator visible for each state.
 */
package com.brivotor.app.projects.ui.collection

import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.brivotor.app.projects.ui.detail.ProjectDetailActivity
import app.views.ViewState
import app.util.putUuidExtra as putIdExtra
import app.projects.ui.ProjectsViewData
import app.projects.ui.ToolbarViewData
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal fun ProjectsActivity.observeViewModel() {
  lifecycleScope.launch {
    // Everything launched in this block runs in a scope that is cancelled when the activity falls
    // below STARTED, so no collector updates views while it is stopped.
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
      val ctx = this@observeViewModel

      // Render the toolbar
      viewModel.outputs.toolbarState.onEach(ctx::renderToolbar).launchIn(this)

      // Render UI based on current view state
      viewModel.outputs.projectsState.onEach(ctx::renderViewState).launchIn(this)

      // Listen to and react to events
      viewModel.events.flow.onEach(ctx::handleEvent).launchIn(this)

      // Sync projects and their properties
      launch { viewModel.inputs.refresh() }
    }
  }
}

private fun ProjectsActivity.renderToolbar(viewData: ToolbarViewData) {
  with(viewData) { toolbarController.setBadgeCount(navigationBadge) }
}

private fun ProjectsActivity.renderViewState(state: ViewState<ProjectsViewData>) {
  when (state) {
    is ViewState.Loading -> {
      contentBinding.contentProjectsRecycler.visibility = View.GONE
      contentBinding.contentProjectsError.visibility = View.GONE
      contentBinding.contentProjectsProgressIndicator.visibility = View.VISIBLE
    }
    is ViewState.Presenting -> {
      val viewData = state.viewData
      bindingController.setData(viewData)
      // The empty message is toggled on its own, so it can show while the recycler itself stays
      // visible with no items.
      contentBinding.contentProjectsEmptyMessage.isVisible = viewData.showEmptyState

      contentBinding.contentProjectsRecycler.visibility = View.VISIBLE
      contentBinding.contentProjectsError.visibility = View.GONE
      contentBinding.contentProjectsProgressIndicator.visibility = View.GONE
    }
    is ViewState.Error -> {
      // The message can be an empty string, because the view model maps a missing exception
      // message to an empty one.
      contentBinding.contentProjectsErrorMessage.text = state.message
      contentBinding.contentProjectsRecycler.visibility = View.GONE
      contentBinding.contentProjectsError.visibility = View.VISIBLE
      contentBinding.contentProjectsProgressIndicator.visibility = View.GONE
    }
  }
}


private fun ProjectsActivity.handleEvent(event: ProjectsEvent) {
  when (event) {
    is ProjectsEvent.NavigateToProjectDetail -> {
      val intent =
          Intent(this, ProjectDetailActivity::class.java).apply {
            // The detail screen is told which activity launched it by that activity's fully
            // qualified class name.
            putExtra("launchedFromQualifiedName", ProjectsActivity::class.qualifiedName)
            putIdExtra("projectId", event.projectId)
          }
      startActivity(intent)
    }
  }
}
