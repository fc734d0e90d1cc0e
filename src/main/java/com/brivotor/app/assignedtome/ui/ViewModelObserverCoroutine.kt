/*
 * Binds an AssignedToMeActivity to its view model. While the activity is at least started, toolbar
 * data, view state and events are collected into the activity's render and handle methods, and a
 * refresh job runs alongside them.
 */
package com.brivotor.app.assignedtome.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class ViewModelObserverCoroutine(private val activity: AssignedToMeActivity) {

    private val lifecycle: Lifecycle
        get() = activity.lifecycle

    private val viewModel
        get() = activity.viewModel

    suspend fun observe() {
        // repeatOnLifecycle cancels these collectors when the activity drops below STARTED and
        // relaunches them on return; observe itself suspends until the lifecycle is destroyed.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.outputs.toolbarData
                .onEach(activity::renderToolbar)
                .launchIn(this)

            viewModel.outputs.viewState
                .onEach(activity::renderViewState)
                .launchIn(this)

            viewModel.stateHolder.flow
                .onEach(activity::handleEvent)
                .launchIn(this)

            launch {
                coroutineScope(
                    RefreshSuspendLambda(
                        viewModel = viewModel,
                        inputs = viewModel.promptLookup
                    )
                )
            }
        }
    }
}
