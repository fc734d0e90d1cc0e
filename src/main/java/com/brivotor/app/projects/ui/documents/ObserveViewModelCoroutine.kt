/*
 * Subscribes the activity's render and event handlers to its view model's flows while the activity
 * is STARTED, then asks the view model to refresh.
 */
package com.brivotor.app.projects.ui.documents

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.observeViewModelCoroutine(activity: ProjectDocumentsActivity) {
    // Each return to STARTED relaunches the collectors and the refresh, and dropping below STARTED
    // cancels them.
    activity.lifecycle.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
        val outputs = activity.viewModel.outputs

        // Null toolbar states are skipped.
        outputs.toolbarState.filterNotNull().onEach(activity::renderToolbar).launchIn(this)
        outputs.loadStateFlow.onEach(activity::renderDocumentUploadState).launchIn(this)
        outputs.viewState.onEach(activity::renderViewState).launchIn(this)
        activity.viewModel.eventChannel.flow.onEach(activity::handleEvent).launchIn(this)

        // The refresh runs as a child of this block, so stopping the activity cancels an
        // unfinished refresh.
        launch {
            activity.viewModel.inputs.refresh()
        }
    }
}
