/*
 * Runs a refresh as a suspend function on a scope passed in by the caller. It starts seven async
 * jobs in that scope before awaiting any of them, so the syncs run concurrently. Two of the jobs
 * keep collecting repository events, and the other five each make one sync call.
 */
package com.brivotor.app.assignedtome.ui

import app.activity.ListFilterType
import app.network.performSync
import kotlinx.coroutines.awaitAll
import app.view.ViewKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Starts every assigned-to-me sync in parallel, including listeners that re-sync prompts
 * whenever a prompt is created or updated, and waits for all of them.
 */
internal class RefreshSuspendLambda(
    private val viewModel: AssignedToMeViewModel,
    private val inputs: AssignedToMeViewModel.Inputs,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val jobs = arrayOf(
            scope.async {
                // Each emitted event runs syncPrompts inside the collector, so emissions are
                // handled one after another, and this job lasts as long as the collection does.
                viewModel.syncRepository.observe("PromptCreated").collect { inputs.syncPrompts() }
            },
            scope.async {
                viewModel.syncRepository.observe("PromptUpdated").collect { inputs.syncPrompts() }
            },
            scope.async { inputs.syncPrompts() },
            scope.async {
                performSync("assigned to me view order") {
                    viewModel.viewConfigurationRepository.syncViewOrder(ViewKey.MyTasksV2Key)
                }
            },
            scope.async { performSync("tags", viewModel.tagRepository::syncTags) },
            scope.async {
                performSync("smart views") {
                    viewModel.smartViewRepository.syncGarreRel()
                }
            },
            scope.async {
                performSync("assigned to me archive") {
                    viewModel.statisticsRepository.syncPromptsGroup(ListFilterType.ASSIGNED_TO_ME_ARCHIVE)
                }
            },
        )
        // awaitAll returns the results in array order once every job completes, or rethrows the
        // first failure.
        return awaitAll(*jobs)
    }
}
