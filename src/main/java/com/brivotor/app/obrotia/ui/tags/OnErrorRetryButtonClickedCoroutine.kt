package com.brivotor.app.obrotia.ui.tags

import app.clicks.SuspendBlock
import app.network.performSync
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The tag selection's error retry as the coroutine the Java click handler launches
 * (`new OnErrorRetryButtonClickedCoroutine(inputs, null)`): a new tags sync, whose result arrives
 * through the tags repository's flow (as [TagSelectionViewModel.Inputs.onErrorRetryButtonClicked]).
 */
class OnErrorRetryButtonClickedCoroutine(
    private val inputs: TagSelectionViewModel.Inputs,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : SuspendBlock() {
    override suspend fun CoroutineScope.run() {
        performSync("tags", inputs.`this$0`.tagRepository::syncTags)
    }
}
