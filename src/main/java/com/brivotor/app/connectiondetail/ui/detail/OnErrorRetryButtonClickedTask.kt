package com.brivotor.app.connectiondetail.ui.detail

import app.clicks.SuspendBlock
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The connection detail's error retry as the coroutine the Java click handler launches
 * (`new OnErrorRetryButtonClickedCoroutine(inputs, null)`): refreshes the connection and its
 * prompts, documents and profile, as [ConnectionDetailViewModel.Inputs.didTapRetryButton] does.
 */
class OnErrorRetryButtonClickedCoroutine(
    private val inputs: ConnectionDetailViewModel.Inputs,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : SuspendBlock() {
    override suspend fun CoroutineScope.run() {
        inputs.OnErrorRetryButtonClickedCoroutine()
    }
}
