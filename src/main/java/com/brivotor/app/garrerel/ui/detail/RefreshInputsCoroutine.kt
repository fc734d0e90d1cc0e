/*
 * Syncs prompts once and again on every prompt-created or prompt-updated channel event, while
 * syncing tags alongside, all as children of one coroutine scope.
 */
package com.brivotor.app.garrerel.ui.detail

import app.network.performSync
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun SmartViewDetailViewModel.refreshInputs(inputs: SmartViewDetailViewModel.Inputs) = coroutineScope {
            // awaitAll returns only after all four jobs finish, and a failure in any one cancels
            // the others.
            awaitAll(
                async { channelEventFlows.observe("PromptCreated").collect { inputs.syncPrompts() } },
                async { channelEventFlows.observe("PromptUpdated").collect { inputs.syncPrompts() } },
                async { inputs.syncPrompts() },
                async { performSync("tags", tagRepository::syncTags) }
            )
        }
