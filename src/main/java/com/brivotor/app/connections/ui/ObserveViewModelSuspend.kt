/*
 * Connects ConnectionsActivity to its view model while the activity is at least started. Four
 * sibling coroutines run together: toolbar data sets the badge and title, view state switches
 * between the progress, list, empty and error views, navigation events start other activities, and
 * a refresh is requested. Leaving STARTED cancels all four, and returning runs the block again, so
 * refresh is requested on every start.
 */
package com.brivotor.app.connections.ui

import android.content.Intent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.brivotor.android.getbusy.R
import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailActivity
import com.brivotor.app.connections.ui.filters.ConnectionFiltersActivity
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.coroutines.createDefaultFlow
import app.views.ViewState

internal suspend fun ConnectionsActivity.observeViewModelSuspend() {
    // repeatOnLifecycle suspends until the lifecycle is destroyed, so code placed after it in the
    // caller runs only then.
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
            viewModel.outputs.toolbar
                .collect { freezableViewData ->
                    toolbarPresenter.value.setBadgeCount(freezableViewData?.navigationBadge)
                    // When the data or its title is null, the suggested-connections title string
                    // is shown.
                    binding.activityConnectionsToolbar.title = freezableViewData?.toolbarTitle
                        ?: getString(R.string.connections_title_suggested)
                }
        }

        // The view state is shared in the view model's scope
        val viewStateFlow = viewModel.viewState

        launch {
            viewStateFlow.collect { viewState ->
                with(contentBinding) {
                    // Each branch sets the visibility of the views it covers, so only one of
                    // progress, list or error shows for a given state.
                    when (viewState) {
                        is ViewState.Loading -> {
                            contentConnectionsRecycler.visibility = View.GONE
                            contentConnectionsError.visibility = View.GONE
                            contentConnectionsProgressIndicator.visibility = View.VISIBLE
                        }

                        is ViewState.Presenting -> {
                            val viewData = viewState.viewData
                            contentConnectionsError.visibility = View.GONE
                            contentConnectionsProgressIndicator.visibility = View.GONE
                            contentConnectionsEmptyMessage.visibility =
                                if (viewData.showEmptyState) View.VISIBLE else View.GONE
                            contentConnectionsRecycler.visibility =
                                if (viewData.showEmptyState) View.GONE else View.VISIBLE
                            // With an empty state the controller keeps its previous data, which
                            // stays hidden because the recycler is GONE.
                            if (!viewData.showEmptyState) {
                                controller.setData(viewData)
                            }
                            // If the menu has no such item, findItem returns null and the ?. skips
                            // the update.
                            binding.activityConnectionsToolbar
                                .menu
                                .findItem(R.id.toolbarConnectionsShowHidden)
                                ?.isVisible = viewData.showHiddenAction
                        }

                        is ViewState.Error -> {
                            contentConnectionsRecycler.visibility = View.GONE
                            contentConnectionsProgressIndicator.visibility = View.GONE
                            contentConnectionsErrorMessage.text = viewState.message
                            contentConnectionsError.visibility = View.VISIBLE
                        }
                        // A null state leaves every view as it is.
                        null -> Unit
                    }
                }
            }
        }

        launch {
            // The when covers both ConnectionsEvent subclasses, so it needs no else branch.
            viewModel.events.flow.collect { event ->
                when (event) {
                    is ConnectionsEvent.NavigateToConnectionDetail -> ConnectionDetailActivity.start(
                        this@observeViewModelSuspend,
                        event.connectionId,
                        true
                    )
                    ConnectionsEvent.NavigateToFilters -> startActivity(
                        Intent(this@observeViewModelSuspend, ConnectionFiltersActivity::class.java)
                    )
                }
            }
        }

        launch {
            // Runs in its own coroutine so the collectors above start without waiting on it.
            viewModel.inputs.refresh()
        }
    }
}
