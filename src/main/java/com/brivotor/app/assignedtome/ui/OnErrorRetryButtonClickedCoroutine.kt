package com.brivotor.app.assignedtome.ui

import app.clicks.SuspendBlock
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine the error screen's retry button launches in the view model's scope (the Java click
 * dispatcher makes it with the screen's inputs): a retry after an error runs the normal refresh.
 */
class OnErrorRetryButtonClickedCoroutine(
    private val inputs: AssignedToMeViewModel.Inputs,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : SuspendBlock() {

    override suspend fun CoroutineScope.run() {
        with(inputs.outer) { OnErrorRetryButtonClickedCoroutine(inputs) }
    }


    /**
     * A retry after an error simply triggers the same refresh path as a normal refresh.
     */
    suspend fun AssignedToMeViewModel.OnErrorRetryButtonClickedCoroutine(inputs: AssignedToMeViewModel.Inputs) {
        inputs.onRefresh()
    }
}
