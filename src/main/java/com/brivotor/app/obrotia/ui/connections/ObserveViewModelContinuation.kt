/*
 * Binds the activity to its view model while the activity is at least started. The toolbar
 * subtitle follows the toolbar flow, and the content area shows one of error, loading or list.
 * FinishEvent closes the activity, and a connection sync is started.
 */
package com.brivotor.app.obrotia.ui.connections

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.views.ViewState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

suspend fun ConnectionSelectionActivity.observeViewModel() {
    // Each collector and the sync are cancelled when the activity drops below STARTED and launched
    // again on every return to it, so a sync runs on each start.
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.flows.screenStateFlow.onEach { viewData ->
            binding.toolbar.subtitle = viewData.indicationText
        }.launchIn(this)
        viewModel.flows.viewStateFlow.onEach { viewState ->
            contentBinding.contentConnectionSelectionRecycler.visibility = View.GONE
            contentBinding.contentConnectionSelectionError.visibility = View.GONE
            contentBinding.contentConnectionSelectionLoading.visibility = View.GONE

            when (viewState) {
                is ViewState.Error -> {
                    contentBinding.contentConnectionSelectionErrorText.text = viewState.message
                    contentBinding.contentConnectionSelectionError.visibility = View.VISIBLE
                }
                is ViewState.Loading -> {
                    contentBinding.contentConnectionSelectionLoading.visibility = View.VISIBLE
                }
                is ViewState.Presenting -> {
                    controller.setData(viewState.viewData)
                    contentBinding.contentConnectionSelectionRecycler.visibility = View.VISIBLE
                }
            }
        }.launchIn(this)
        viewModel.events.flow.onEach { event ->
            when (event) {
                ConnectionSelectionEvent.FinishEvent -> finish()
            }
        }.launchIn(this)

        launch {
            viewModel.actions.syncConnections()
        }
    }
}
