package com.brivotor.app.connectiondetail.ui.prompts

import app.clicks.SuspendBlock
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The connection's prompt list error retry as the coroutine the Java click router launches in the
 * view model's scope: syncs the prompts again ([ConnectionPromptsViewModel.Inputs.refreshPrompts]).
 * [completion] is launch's to give.
 */
class PromptsRetryCoroutine(
    private val inputs: ConnectionPromptsViewModel.Inputs,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : SuspendBlock() {
    override suspend fun CoroutineScope.run() {
        inputs.refreshPrompts()
    }
}
