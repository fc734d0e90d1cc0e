/*
 * Runs the created-event observer, the updated-event observer and a direct prompt refresh at the
 * same time.
 */
package com.brivotor.app.connectiondetail.ui.prompts

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

private class RefreshPromptsCoroutine(
    val viewModel: ConnectionPromptsViewModel,
    val inputs: ConnectionPromptsViewModel.Inputs
) {
    suspend operator fun invoke() {
        // coroutineScope returns only after all three children finish. A failure in one cancels
        // the others and is rethrown to the caller.
        coroutineScope {
            listOf(
                async { PromptCreatedObserver(viewModel, inputs)() },
                async { PromptUpdatedObserver(viewModel, inputs)() },
                async { SyncPromptsObserver(inputs)() }
            ).awaitAll()
        }
    }
}
