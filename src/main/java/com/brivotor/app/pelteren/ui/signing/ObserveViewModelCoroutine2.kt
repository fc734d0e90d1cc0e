/*
 * Connects the signing screen's activity to its view model. While the activity is at least
 * STARTED, it collects three flows from `uiState`: toolbar state, view state and one-off events.
 * Each flow is collected in its own child coroutine. View-state changes go to one of three private
 * helpers, which switch between the loading, error and content views. Events either finish the
 * activity or navigate up.
 */
package com.brivotor.app.pelteren.ui.signing

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.brivotor.android.getbusy.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import navigation.navigateUp
import app.views.ViewState

internal fun ReadSignActivity.observeViewModel() {
    lifecycleScope.launch {
        // `repeatOnLifecycle` runs this block each time the activity reaches STARTED and cancels
        // it when the activity drops below STARTED. `launchIn(this)` makes all three collectors
        // children of that scope, so they stop and restart together.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

            viewModel.uiState
                .toolbarState
                .onEach { state ->
                    toolbar.menu.findItem(R.id.toolbarReadSignSubmit)?.apply {
                        isEnabled = state.isSubmitActionEnabled
                        isVisible = state.isSubmitActionVisible
                    }
                }
                .launchIn(this)

            viewModel.uiState.viewStateFlow.onEach { state ->
                when (state) {
                    is ViewState.Error -> showError(state.message)
                    is ViewState.Loading -> showLoading()
                    is ViewState.Presenting -> showContent(state.viewData)
                }
            }.launchIn(this)

            viewModel.uiState.owner.events.eventFlow.onEach { value ->
                when (value) {
                    // Dismiss only finishes the activity. Idle and Ready both navigate up to the
                    // parent activity intent.
                    ReadSignEvent.DismissEvent -> {
                        finish()
                    }

                    ReadSignEvent.Idle -> {
                        navigateUp(supportParentActivityIntent)
                    }
                    ReadSignEvent.Ready -> {
                        navigateUp(supportParentActivityIntent)
                    }
                }
            }.launchIn(this)
        }
    }
}

private fun ReadSignActivity.showLoading() = contentBinding.run {
    contentReadSignRecycler.isGone = true
    contentReadSignError.isGone = true
    contentReadSignLoading.isVisible = true
}

private fun ReadSignActivity.showError(message: String) = contentBinding.run {
    contentReadSignRecycler.isGone = true
    contentReadSignLoading.isGone = true
    contentReadSignErrorMessage.text = message
    contentReadSignError.isVisible = true
}

private fun ReadSignActivity.showContent(viewData: ReadSignViewData) = contentBinding.run {
    contentReadSignError.isGone = true
    contentReadSignLoading.isGone = true
    contentReadSignProgressOverlay.isVisible = viewData.showProgressOverlay
    // The recycler is hidden whenever the overlay shows. For example, `showProgressOverlay = true`
    // makes the overlay VISIBLE and the recycler GONE.
    contentReadSignRecycler.isGone = viewData.showProgressOverlay
    // The sections are set even while the recycler is hidden behind the overlay.
    controller.setData(viewData.sections)
}
