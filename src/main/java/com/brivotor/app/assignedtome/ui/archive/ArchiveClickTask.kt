package com.brivotor.app.assignedtome.ui.archive

import app.clicks.SuspendBlock
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The archive's error retry as the coroutine the Java click handler launches
 * (`new ArchiveClickTask(actions, null)`): syncs the archived prompts again, as
 * [ArchiveViewModel.Inputs.onErrorRetryButtonClicked] does.
 */
class ArchiveClickTask(
    private val actions: ArchiveViewModel.Inputs,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : SuspendBlock() {
    override suspend fun CoroutineScope.run() {
        actions.refreshPrompts()
    }
}
