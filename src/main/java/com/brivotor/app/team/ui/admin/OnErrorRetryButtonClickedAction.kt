package com.brivotor.app.team.ui.admin

import app.clicks.SuspendBlock
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The team admin screen's error retry as the coroutine the Java click handler launches
 * (`new OnErrorRetryButtonClickedAction(inputs, null)`): the same team sync as a refresh
 * (as [TeamAdminViewModel.Inputs.onErrorRetryButtonClicked]).
 */
internal class OnErrorRetryButtonClickedAction(
    private val inputs: TeamAdminViewModel.Inputs,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : SuspendBlock() {
    override suspend fun CoroutineScope.run() {
        inputs.refresh()
    }
}
