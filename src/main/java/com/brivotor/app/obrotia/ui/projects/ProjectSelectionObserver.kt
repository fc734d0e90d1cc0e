/*
 * Connects the selection activity's views to its view model's streams while the activity is at
 * least started. observe runs one coroutine per stream, so toolbar data sets the subtitle and
 * submit item, view states switch between progress, list and error, and state events trigger
 * navigation up. A project refresh is also started each time the activity starts.
 */
package com.brivotor.app.obrotia.ui.projects

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.navigation.NavigationUtils
import com.brivotor.android.getbusy.R
import app.views.ViewState
import app.selection.ProjectSelectionViewData
import kotlinx.coroutines.launch

internal class ProjectSelectionObserver(
    private val activity: ProjectSelectionActivity,
) {
    suspend fun observe() {
        // repeatOnLifecycle suspends until the lifecycle is destroyed. It cancels every child
        // coroutine on stop and relaunches them all on the next start, so refresh runs again after
        // each restart.
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch { observeRequiredBindings() }
            launch { observeViewState() }
            launch { observeRequiredViewState() }
            launch { activity.viewModel.inputs.refresh() }
        }
    }

    private suspend fun observeRequiredBindings() {
        activity.viewModel.outputs.toolbarStream.collect { toolbarViewData ->

            with(activity) {
                binding.toolbar.subtitle = toolbarViewData.subtitle
                // If the menu has no item with this id, the safe call skips the enable update and
                // the item keeps whatever state it had.
                binding.toolbar.menu.findItem(R.id.toolbarProjectSelectionSubmit)?.isEnabled =
                    toolbarViewData.submitEnabled
            }
        }
    }

    private suspend fun observeViewState() {
        activity.viewModel.outputs.resultTokenStream.collect {
            val nonNullResultToken = it

            with(activity) {
                // In each branch exactly one of the progress indicator, list and error views is
                // left visible, so the three states never overlap.
                when (nonNullResultToken) {
                    is ViewState.Loading -> {
                        contentBinding.contentProjectSelectionRecycler.visibility = View.GONE
                        contentBinding.contentProjectSelectionError.visibility = View.GONE
                        contentBinding.contentProjectSelectionProgressIndicator.visibility = View.VISIBLE
                    }

                    is ViewState.Presenting<ProjectSelectionViewData> -> {
                        val presenting = nonNullResultToken.viewData

                        contentBinding.contentProjectSelectionProgressIndicator.visibility = View.GONE
                        contentBinding.contentProjectSelectionError.visibility = View.GONE
                        // The adapter gets the new data before the list is made visible, so the
                        // list never shows stale rows.
                        adapterController.value.setData(presenting)
                        contentBinding.contentProjectSelectionRecycler.visibility = View.VISIBLE
                    }

                    is ViewState.Error -> {
                        val project = nonNullResultToken

                        contentBinding.contentProjectSelectionProgressIndicator.visibility = View.GONE
                        contentBinding.contentProjectSelectionRecycler.visibility = View.GONE
                        contentBinding.contentProjectSelectionErrorText.text = project.message
                        contentBinding.contentProjectSelectionError.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private suspend fun observeRequiredViewState() {
        activity.viewModel.state.flow.collect {
            val stateEvent = it

            with(activity) {
                when (stateEvent) {
                    ProjectSelectionEvent.NavigateUp -> {
                        // The activity's parent activity intent is passed as the fallback target
                        // for going up.
                        NavigationUtils.navigateUp(
                            activity = this,
                            fallbackIntent = this.supportParentActivityIntent,
                        )
                    }
                }
            }
        }
    }
}
