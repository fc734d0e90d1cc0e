package com.brivotor.app.connections.ui

import app.clicks.SuspendBlock
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine the connections screen's error retry button launches in the view model's scope
 * (the Java click dispatcher makes it with the view model's state): the full connections sync runs
 * again, and the list follows from the repository's observed connections.
 */
class OnRetryClickedCoroutine(
    private val state: ConnectionsViewModel.ViewModelState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : SuspendBlock() {

    override suspend fun CoroutineScope.run() {
        state.viewModel.inputs.refresh()
    }
}
