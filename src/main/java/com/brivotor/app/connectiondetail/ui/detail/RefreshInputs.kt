/*
 * Refreshes a connection detail screen in parallel from its configuration. refresh loads prompts
 * once and starts two listeners that reload them on prompt events. It also starts three syncs, for
 * documents, the connection itself and its profile, then suspends until all six jobs finish.
 */
package com.brivotor.app.connectiondetail.ui.detail

import app.connections.model.OrganizationConnection
import app.connections.model.PersonConnection
import app.network.performSync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterNotNull

internal class RefreshInputs(
  private val viewModel: ConnectionDetailViewModel,
  private val inputs: ConnectionDetailViewModel.Inputs,
) {
  suspend fun refresh(scope: CoroutineScope) {
    // If the first configuration value is null, refresh returns without launching anything.
    val connectionConfiguration = viewModel.configurationState.first() ?: return
    // Every job runs concurrently in the caller's scope, so that scope sets their lifetime, and
    // cancelling it also stops the prompt listeners.
    val jobs = listOf(
      // Reload prompts whenever a prompt is created or updated
      scope.launch {
        viewModel.promptRepository.observe("PromptCreated").collect {
          inputs.loadPrompts(connectionConfiguration)
        }
      },
      scope.launch {
        viewModel.promptRepository.observe("PromptUpdated").collect {
          inputs.loadPrompts(connectionConfiguration)
        }
      },
      scope.launch {
        inputs.loadPrompts(connectionConfiguration)
      },
      scope.launch {
        performSync("documents") {
          viewModel.attachmentRepository.syncDocumentsForConnection(
            connectionConfiguration.connectionId
          )
        }
      },
      scope.launch {
        performSync("connection detailed") {
          // Waits for the first non-null connection to choose the sync call; person syncs also ask
          // for hidden entries.
          when (val connection = viewModel.connectionFlow.filterNotNull().first()) {
            is OrganizationConnection ->
              viewModel.connectionSource.syncOrganization(
                connectionConfiguration.connectionId
              )
            is PersonConnection ->
              viewModel.connectionSource.syncPerson(
                identifier = connectionConfiguration.connectionId,
                includeHidden = true,
              )
          }
        }
      },
      scope.launch {
        performSync("connection profile") {
          viewModel.fileResolver.syncConnectionProfile(connectionConfiguration.connectionId)
        }
      },
    )
    // If the prompt event flows never complete, this join keeps refresh suspended until the scope
    // is cancelled.
    jobs.joinAll()
  }
}
