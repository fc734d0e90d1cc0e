/*
 * Ties the search activity to its view model: while the activity is at least started, it collects
 * the view state and the event stream and maps them onto views and navigation. Rendering toggles
 * the error, progress, empty-message and list views for each state. Navigation opens the detail
 * screen for the clicked connection.
 */
package com.brivotor.app.connections.ui.search

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailActivity
import app.connections2.ConnectionItem
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.views.ViewState

@Suppress("UnsafeCast")
class ViewModelObserver(private val activity: ConnectionSearchActivity) {

    suspend fun observe() {
        // Both collectors share this block's scope, so they stop together when the activity falls
        // below STARTED and restart when it returns; observe itself suspends until the lifecycle
        // is destroyed.
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.outputs.viewState.onEach {
                activity.renderViewState(it)
            }.launchIn(this)
            activity.viewModel.events.flow.onEach {
                activity.handleEvent(it)
            }.launchIn(this)
        }
    }
}

private fun ConnectionSearchActivity.renderViewState(viewState: ViewState<*>) {
    when (viewState) {
        is ViewState.Presenting -> {
            val connections = viewState.viewData as List<ConnectionItem>
            contentBinding.contentConnectionSearchError.isVisible = false
            contentBinding.contentConnectionSearchProgressIndicator.isVisible = false
            // With zero results the empty message shows and the list hides, yet the controller
            // still receives the empty list.
            contentBinding.contentConnectionSearchEmptyMessage.isVisible = connections.isEmpty()
            contentBinding.contentConnectionSearchRecycler.isVisible = connections.isNotEmpty()
            bindingController.setData(connections)
        }
        is ViewState.Loading -> {
            contentBinding.contentConnectionSearchRecycler.isVisible = false
            contentBinding.contentConnectionSearchError.isVisible = false
            contentBinding.contentConnectionSearchProgressIndicator.isVisible = true
        }
        is ViewState.Error -> {
            contentBinding.contentConnectionSearchRecycler.isVisible = false
            contentBinding.contentConnectionSearchProgressIndicator.isVisible = false
            contentBinding.contentConnectionSearchErrorMessage.text = viewState.message
            contentBinding.contentConnectionSearchError.isVisible = true
        }
    }
}

private fun ConnectionSearchActivity.handleEvent(event: ConnectionSearchEvent) {
    when (event) {
        is ConnectionSearchEvent.NavigateToConnectionDetail -> {
            // Passes the clicked identifier and a fixed true flag to the detail screen's start
            // helper.
            ConnectionDetailActivity.start(this, event.connectionId, true)
        }
    }
}
