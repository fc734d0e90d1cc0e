package com.brivotor.app.projects.ui.prompts

import app.clicks.SuspendBlock
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine the project prompts screen's error retry button launches in the view model's scope
 * (the Java click dispatcher makes it with the view model's inputs): the prompts sync runs again;
 * an exception from it reaches the launch.
 */
internal class RetryClickContinuation(
    private val finder: ProjectPromptsViewModel.Inputs,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : SuspendBlock() {

    override suspend fun CoroutineScope.run() {
        finder.retrySync()
    }
}
