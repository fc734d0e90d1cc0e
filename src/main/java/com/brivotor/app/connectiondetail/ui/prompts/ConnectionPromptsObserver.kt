/*
 * Binds the prompts activity's views to its view model while the activity is at least started.
 * Each time the lifecycle reaches STARTED, the observer collects the toolbar, view-state and event
 * flows in a scope that repeatOnLifecycle cancels on stop, then asks for a prompt refresh. The
 * view state shows exactly one of the recycler, error and loading views. Events are turned into
 * activity launches, so they only run while the screen is visible.
 */
package com.brivotor.app.connectiondetail.ui.prompts

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.brivotor.android.getbusy.R
import com.brivotor.app.pelteren.ui.PelteRenActivity
import app.views.ViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class ConnectionPromptsObserver(
    private val activity: ConnectionPromptsActivity,
) {
    /**
     * repeatOnLifecycle suspends until the lifecycle is destroyed and re-runs the block on every
     * start, so the caller must launch this in its own coroutine.
     */
    suspend fun observe() = activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        observeState(this)
    }

    private fun observeState(scope: CoroutineScope) {
        val viewModel = activity.viewModel

        // The toolbar state flow starts as null and stays null until the view model has both a
        // configuration and a connection, so those values are dropped here.
        viewModel.outputs.toolbar
            .filterNotNull()
            .onEach { renderToolbar(it) }
            .launchIn(scope)

        viewModel.outputs.viewState
            .onEach { renderViewState(it) }
            .launchIn(scope)

        viewModel.outputs.events
            .onEach { handleEvent(it) }
            .launchIn(scope)

        // A sync is requested on every start, so returning to the screen refreshes prompts; it
        // runs in the same scope, so stopping the activity cancels an unfinished sync.
        scope.launch { viewModel.inputs.refreshPrompts() }
    }

    private fun renderToolbar(data: ToolbarViewData) {
        val binding = activity.binding
        binding.toolbar.title = data.title
        // findItem returns null when the menu has no such item, and then the enabled flag is not
        // set.
        binding.toolbar.menu.findItem(R.id.toolbarConnectionPromptsCreatePrompt)?.apply {
            isEnabled = data.isCreateActionEnabled
        }
    }

    private fun renderViewState(state: ViewState<ConnectionPromptsViewData>) {
        val content = activity.contentBinding

        when (state) {
            is ViewState.Loading -> {
                content.contentConnectionPromptsRecycler.isVisible = false
                content.contentConnectionPromptsError.isVisible = false
                content.contentConnectionPromptsLoading.isVisible = true
            }

            is ViewState.Presenting -> {
                val data = state.viewData
                activity.controller.setData(data)
                // Only the presenting state toggles the search container; loading and error leave
                // it as it was.
                activity.binding.activityConnectionPromptsSearchContainer.isVisible = data.isSearchVisible
                content.contentConnectionPromptsRecycler.isVisible = true
                content.contentConnectionPromptsError.isVisible = false
                content.contentConnectionPromptsLoading.isVisible = false
            }

            is ViewState.Error -> {
                content.errorText.text = state.message
                content.contentConnectionPromptsRecycler.isVisible = false
                content.contentConnectionPromptsError.isVisible = true
                content.contentConnectionPromptsLoading.isVisible = false
            }
        }
    }

    private fun handleEvent(event: ConnectionPromptsEvent) {
        when (event) {
            is ConnectionPromptsEvent.LaunchPelteRen ->
                PelteRenActivity.start(activity, event.promptId, triggerAction = null)
        }
    }
}
