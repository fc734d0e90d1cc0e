/*
 * Binds the activity to its view model while at least STARTED, feeding toolbar, view state and
 * events into the render and handle methods.
 */
package com.brivotor.app.garrerel.ui.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

suspend fun SmartViewDetailActivity.observeViewModel() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.outputs.toolbar.onEach(::renderToolbar).launchIn(this)
        viewModel.outputs.viewState.onEach(::renderViewState).launchIn(this)
        viewModel.outputs.events.onEach(::handleEvent).launchIn(this)
        // The block reruns on each return to STARTED, so inputs refresh on every start.
        launch { viewModel.inputs.refreshInputs() }
    }
}
