package com.brivotor.app.tags.ui.admin

import app.clicks.SuspendBlock
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The tag admin screen's error retry as the coroutine the Java click handler launches
 * (`new TagAdminClickTask(inputs, null)`): a new tags sync, as
 * [TagAdminViewModel.Inputs.onErrorRetryButtonClicked] starts it.
 */
class TagAdminClickTask(
    private val inputs: TagAdminViewModel.Inputs,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : SuspendBlock() {
    override suspend fun CoroutineScope.run() {
        ErrorRetryCoroutine(inputs.`this$0`.tagRepository).invoke()
    }
}
