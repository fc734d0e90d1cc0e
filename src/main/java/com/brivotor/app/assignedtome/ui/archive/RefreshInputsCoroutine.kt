/*
 * Keeps the archive prompt list in sync by starting three concurrent jobs in the given scope: one
 * calls syncPrompts once, and the other two call it for each navigator event named PromptCreated
 * or PromptUpdated. The jobs are children of that scope, so cancelling the scope stops them.
 */
package com.brivotor.app.assignedtome.ui.archive

import kotlinx.coroutines.joinAll as awaitAll
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class RefreshInputsCoroutine(
    private val scope: CoroutineScope,
    private val inputs: ArchiveViewModel,
    private val sink: ArchiveViewModel.Inputs,
) {
    // Syncs once and keeps syncing on every prompt created/updated event, waiting for all three jobs.
    suspend operator fun invoke() =
        awaitAll(
            scope.launch { CollectPromptCreated(inputs, sink).invoke() },
            scope.launch { CollectPromptUpdated(inputs, sink).invoke() },
            scope.launch { CollectSyncPrompts(sink).invoke() },
        )

    private class CollectPromptCreated(private val inputs: ArchiveViewModel, private val sink: ArchiveViewModel.Inputs) {
        suspend operator fun invoke() {
            inputs.navigator.observe("PromptCreated").collect(PromptCreatedCollector(sink))
        }

        private class PromptCreatedCollector(private val sink: ArchiveViewModel.Inputs) : FlowCollector<String> {
            /**
             * The event payload is ignored, so each emission, including a duplicate one, triggers
             * one full sync.
             */
            override suspend fun emit(value: String) {
                sink.syncPrompts()
            }
        }
    }

    private class CollectPromptUpdated(private val inputs: ArchiveViewModel, private val sink: ArchiveViewModel.Inputs) {
        suspend operator fun invoke() {
            inputs.navigator.observe("PromptUpdated").collect(PromptUpdatedCollector(sink))
        }

        private class PromptUpdatedCollector(private val sink: ArchiveViewModel.Inputs) : FlowCollector<String> {
            override suspend fun emit(value: String) {
                sink.syncPrompts()
            }
        }
    }

    /**
     * Runs a single sync, so this job finishes right after the call returns, whatever the other
     * jobs are doing.
     */
    private class CollectSyncPrompts(private val sink: ArchiveViewModel.Inputs) {
        suspend operator fun invoke() {
            sink.syncPrompts()
        }
    }
}
