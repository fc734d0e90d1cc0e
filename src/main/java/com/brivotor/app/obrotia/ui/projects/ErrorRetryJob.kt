package com.brivotor.app.obrotia.ui.projects

import app.clicks.SuspendBlock
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The project selection's error retry as the coroutine the Java click listener launches in the
 * view model's scope: syncs the projects again ([ProjectSelectionViewModel.Inputs.refresh]).
 * [completion] is launch's to give.
 */
class ErrorRetryJob(
    private val inputs: ProjectSelectionViewModel.Inputs,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : SuspendBlock() {
    override suspend fun CoroutineScope.run() {
        inputs.refresh()
    }
}
