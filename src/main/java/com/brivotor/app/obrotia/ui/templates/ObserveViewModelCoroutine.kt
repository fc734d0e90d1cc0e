/*
 * Drives the template selection screen from its view model while the activity is at least started.
 * Each time the lifecycle reaches STARTED, it collects the view state stream into the views and
 * the one-off events into navigation, and runs a templates sync. Leaving STARTED cancels all
 * three; returning starts them again.
 */
package com.brivotor.app.obrotia.ui.templates

import android.content.Intent
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.network.performSync
import com.brivotor.app.obrotia.ui.create.ObroTiaActivity
import app.views.ViewState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import template.selection.TemplateSelectionViewData

/**
 * Suspends until the lifecycle is destroyed, so callers must launch it in a coroutine rather than
 * await it.
 */
internal suspend fun TemplateSelectionActivity.observeViewModelCoroutine() = lifecycle.repeatOnLifecycle(
  state = Lifecycle.State.STARTED,
) {
  // Reading the Lazy's value builds the view model's state stream the first time and reuses that
  // same stream after that.
  val isInitialState = viewModel.outputs.stateFlow.value
  isInitialState.onEach(
    this@observeViewModelCoroutine::renderViewState,
  ).launchIn(this)

  // Events are collected in the same scope, so they are only handled while the screen is started.
  viewModel.events.flow.onEach {
    handleEvent(
      event = it,
    )
  }.launchIn(this)

  // Refresh the templates
  launch {
    // The sync runs on every return to STARTED, not just once per activity.
    performSync(
      name = "templates",
      block = { viewModel.repository.sync() },
    )
  }
}

private fun TemplateSelectionActivity.renderViewState(
  viewState: ViewState<TemplateSelectionViewData>,
) = when (viewState) {
  is ViewState.Loading -> {
    // While loading, only the progress indicator stays visible.
    contentBinding.contentTemplateSelectionRecycler.isVisible = false
    contentBinding.contentTemplateSelectionEmptyMessage.isVisible = false
    contentBinding.contentTemplateSelectionError.isVisible = false
    contentBinding.contentTemplateSelectionProgressIndicator.isVisible = true
  }

  is ViewState.Presenting -> {
    val viewData = viewState.viewData

    contentBinding.contentTemplateSelectionProgressIndicator.isVisible = false
    contentBinding.contentTemplateSelectionError.isVisible = false
    // The list data is bound before the recycler is made visible.
    bindingController.value.setData(
      viewData,
    )
    contentBinding.contentTemplateSelectionEmptyMessage.isVisible = viewData.showEmptyState

    contentBinding.contentTemplateSelectionRecycler.isVisible = true
    contentBinding.contentTemplateSelectionLoadingOverlay.isVisible = viewData.showLoadingOverlay
  }

  is ViewState.Error -> {
    contentBinding.contentTemplateSelectionProgressIndicator.isVisible = false
    contentBinding.contentTemplateSelectionRecycler.isVisible = false
    contentBinding.contentTemplateSelectionEmptyMessage.isVisible = false
    // The message text is set before the error container is shown.
    contentBinding.contentTemplateSelectionErrorMessage.text = viewState.message
    contentBinding.contentTemplateSelectionError.isVisible = true
  }
}

/**
 * Handles the one-off events for this screen.
 */
private fun TemplateSelectionActivity.handleEvent(
  event: TemplateSelectionEvent,
) {
  when (event) {
    is TemplateSelectionEvent.CreatePromptWithTemplate -> {
      // Calling finish() first keeps the selection screen off the back stack once the creation
      // screen opens.
      finish()
      startActivity(
        ObroTiaActivity.createIntent(
          this,
          event.configuration,
          Intent.FLAG_ACTIVITY_CLEAR_TOP,
        ),
      )
    }
  }
}
