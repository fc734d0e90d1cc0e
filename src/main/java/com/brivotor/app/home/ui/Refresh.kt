/*
 * Starts four concurrent jobs: two resync prompts on each PromptCreated or PromptUpdated flag
 * emission, one syncs prompts once, one syncs filter statistics.
 */
package com.brivotor.app.home.ui

import com.brivotor.app.home.ui.HomeViewModel.Actions as Inputs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun CoroutineScope.refresh(viewModel: HomeViewModel, actions: Inputs): List<Unit> {
  val jobs = arrayOf(
    async {
      // collect suspends while the flow emits, so this job ends only when the flow completes.
      viewModel.featureFlags.observe("PromptCreated").collect {
        actions.syncPrompts()
      }
    },
    async {
      viewModel.featureFlags.observe("PromptUpdated").collect {
        actions.syncPrompts()
      }
    },
    async {
      actions.syncPrompts()
    },
    async {
      actions.syncFilterStatistics()
    },
  )
  // Returns the results in order, failing if any job fails.
  return awaitAll(*jobs)
}
