/*
 * Binds the prompts screen to its view model while the screen is at least started. Toolbar data,
 * view state and navigation events are each collected in their own coroutine, and a refresh is
 * requested alongside them. repeatOnLifecycle relaunches all four coroutines every time the screen
 * returns to STARTED, so the refresh repeats on each start, and it cancels them when the screen
 * stops. The renderers write straight into the activity's bindings. They toggle the recycler,
 * error and loading views so that exactly one of the three is visible for each state.
 */
package com.brivotor.app.projects.ui.prompts

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.brivotor.android.getbusy.R
import com.brivotor.app.pelteren.ui.PelteRenActivity
import app.views.ViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ObserveViewModelCoroutine(private val activity: ProjectPromptsActivity) {
    suspend fun observeViewModel() {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ViewModelFlowCollector(activity).collect(this)
        }
    }

    private class ViewModelFlowCollector(
        private val activity: ProjectPromptsActivity
    ) {
        fun collect(coroutineScope: CoroutineScope) {
            with(coroutineScope) {
                // Each launchIn starts an independent child of the repeatOnLifecycle scope, so the
                // three flows are collected concurrently and stop together.
                activity.viewModel.outputs.toolbar.onEach(ToolbarRenderer(activity)::invoke).launchIn(this)
                activity.viewModel.outputs.viewState.onEach(ViewStateRenderer(activity)::invoke).launchIn(this)
                activity.viewModel.navigation.events.onEach(ProjectPromptsEventHandler(activity)::invoke).launchIn(this)

                // collect is not a suspend function, so the suspending refresh needs its own
                // coroutine in the same scope. That coroutine is cancelled with the collectors if
                // the screen stops first.
                launch { PromptsRefreshCollector(activity).refresh() }
            }
        }

        private class ToolbarRenderer(
            private val activity: ProjectPromptsActivity
        ) : (ToolbarViewData) -> Unit {
            override fun invoke(viewData: ToolbarViewData) {
                activity.binding.toolbar.title = viewData.title
                // If the menu item is absent, the safe call skips the visibility update.
                activity.binding.toolbar.menu.findItem(R.id.toolbarProjectPromptsCreatePrompt)?.isVisible =
                    viewData.isCreateVisible
            }
        }

        private class ViewStateRenderer(
            private val activity: ProjectPromptsActivity
        ) : (ViewState<ProjectPromptsViewData>) -> Unit {
            override fun invoke(viewState: ViewState<ProjectPromptsViewData>) {
                when (viewState) {
                    is ViewState.Loading -> {
                        // Loading hides the list and error views, leaving only the loading view
                        // shown.
                        activity.contentBinding.contentProjectPromptsRecycler.visibility = View.GONE
                        activity.contentBinding.contentProjectPromptsError.visibility = View.GONE
                        activity.contentBinding.contentProjectPromptsLoading.visibility = View.VISIBLE
                    }
                    is ViewState.Presenting -> {
                        val viewData = viewState.viewData
                        activity.bindingController.value.setData(viewData)
                        // Search visibility changes only in the Presenting state; the Loading and
                        // Error states leave the search container as it was.
                        activity.binding.activityProjectPromptsSearchContainer.visibility =
                            if (viewData.isSearchVisible) View.VISIBLE else View.GONE
                        activity.contentBinding.contentProjectPromptsRecycler.visibility = View.VISIBLE
                        activity.contentBinding.contentProjectPromptsError.visibility = View.GONE
                        activity.contentBinding.contentProjectPromptsLoading.visibility = View.GONE
                    }
                    is ViewState.Error -> {
                        val message = viewState.message
                        activity.contentBinding.errorMessage.text = message
                        // Error shows its message and hides the list, even if the list held data
                        // from an earlier Presenting state.
                        activity.contentBinding.contentProjectPromptsRecycler.visibility = View.GONE
                        activity.contentBinding.contentProjectPromptsError.visibility = View.VISIBLE
                        activity.contentBinding.contentProjectPromptsLoading.visibility = View.GONE
                    }
                }
            }
        }

        private class ProjectPromptsEventHandler(
            private val activity: ProjectPromptsActivity
        ) : (ProjectPromptsEvent) -> Unit {
            override fun invoke(event: ProjectPromptsEvent) {
                when (event) {
                    is ProjectPromptsEvent.LaunchPelteRen -> {
                        PelteRenActivity.Launcher.start(activity, event.promptId, null)
                    }
                }
            }
        }

        private class PromptsRefreshCollector(
            private val activity: ProjectPromptsActivity
        ) {
            suspend fun refresh() {
                activity.viewModel.inputs.refresh()
            }
        }
    }
}
