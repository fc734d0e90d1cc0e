/*
 * Once the first configuration arrives, runs three concurrent jobs: re-syncing the project on each
 * prompt-created or prompt-updated event, and loading the project detail.
 */
package com.brivotor.app.projects.ui.detail

import app.network.performSync
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Refreshes project coroutine.
 */
private suspend fun ProjectDetailViewModel.refreshProjectCoroutine(
    inputs: ProjectDetailViewModel.Inputs
) = coroutineScope {
    val param = configFlow.awaitFirst() ?: return@coroutineScope

    val createdJob = async {
        promptEvents.observe("PromptCreated").collect {
            performSync("project") { syncProjectCoroutine(param) }
        }
    }

    val updatedJob = async {
        promptEvents.observe("PromptUpdated").collect {
            performSync("project") { syncProjectCoroutine(param) }
        }
    }

    val projectJob = async {
        inputs.loadProjectDetail(param)
    }

    // Suspends until all three jobs end, and a failure in any one cancels the others.
    awaitAll(createdJob, updatedJob, projectJob)
}
