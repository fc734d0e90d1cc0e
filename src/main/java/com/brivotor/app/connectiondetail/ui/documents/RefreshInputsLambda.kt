/*
 * Reads the connection configuration once, then launches three concurrent jobs in this scope and
 * joins all of them. Two jobs re-sync the connection's prompts on every prompt-created or
 * prompt-updated event, and the third syncs the connection's documents once.
 */
package com.brivotor.app.connectiondetail.ui.documents

import app.network.performSync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

private suspend fun CoroutineScope.refreshInputs(viewModel: ConnectionDocumentsViewModel) {
  // If the first connection state is null, this returns without launching anything. Later state
  // changes are not seen, because only the first value is taken.
  val configuration = viewModel.connectionIdState.first() ?: return
  listOf(
      launch {
        viewModel.navigator.events("PromptCreated").collect {
          performSync("connection prompts") {
            viewModel.synchronizer.syncPromptsForConnection(configuration.connectionId)
          }
        }
      },
      launch {
        viewModel.navigator.events("PromptUpdated").collect {
          performSync("connection prompts") {
            viewModel.synchronizer.syncPromptsForConnection(configuration.connectionId)
          }
        }
      },
      launch {
        performSync("documents") {
          viewModel.synchronizer.syncDocumentsForConnection(configuration.connectionId)
        }
      },
    )
    .joinAll()
}
