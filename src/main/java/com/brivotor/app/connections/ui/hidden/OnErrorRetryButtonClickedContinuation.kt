package com.brivotor.app.connections.ui.hidden

import app.clicks.SuspendBlock
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The hidden connections screen's error retry as the coroutine the Java click listener launches
 * in the view model's scope: syncs the connections again ([HiddenConnectionsViewModel.Inputs.refresh],
 * which logs a failure instead of throwing). [completion] is launch's to give.
 */
class OnErrorRetryButtonClickedContinuation(
    private val inputs: HiddenConnectionsViewModel.Inputs,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : SuspendBlock() {
    override suspend fun CoroutineScope.run() {
        inputs.refresh()
    }
}
