/*
 * Runs four concurrent jobs in the caller's scope. Two of them re-fetch tagged prompts on each
 * PromptCreated or PromptUpdated event, one syncs tags, and one fetches tagged prompts once.
 */
package com.brivotor.app.tags.ui.detail

import app.network.performSync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun CoroutineScope.refreshInputs(
    viewModel: TagDetailViewModel,
    inputs: TagDetailViewModel.Inputs
) {
    // Re-fetch the tagged prompts whenever a prompt is created or updated
    val obroTiaJob = async {
        viewModel.promptRepository.observe("PromptCreated").collect {
            inputs.fetchTaggedPrompts()
        }
    }

    val promptUpdateJob = async {
        viewModel.promptRepository.observe("PromptUpdated").collect {
            inputs.fetchTaggedPrompts()
        }
    }

    val tagSyncJob = async {
        performSync("tags") { viewModel.tagRepository.syncTags() }
    }

    val promptsSyncJob = async {
        inputs.fetchTaggedPrompts()
    }

    // awaitAll suspends until every job finishes, so this returns only after both observe
    // collections end. If any job fails, awaitAll throws.
    awaitAll(
        obroTiaJob,
        promptUpdateJob,
        tagSyncJob,
        promptsSyncJob
    )
}
