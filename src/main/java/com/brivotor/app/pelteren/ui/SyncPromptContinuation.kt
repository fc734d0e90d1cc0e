/*
 * Wraps the inputs' syncPrompt in a single suspending call and forwards it unchanged.
 */
package com.brivotor.app.pelteren.ui

class SyncPromptContinuation(private val inputs: PelteRenViewModel.Inputs) {
  suspend fun syncPrompt() {
    inputs.syncPrompt()
  }
}
