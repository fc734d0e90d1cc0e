/*
 * Applies the initial action to the captured state through handleAction, and clears isLoading only
 * after that suspend call has returned.
 */
package com.brivotor.app.pelteren.ui

import keys.PromptInitialAction
import promptstate.PromptDetailState

class TriggerInitialActionJob(private val action: PromptInitialAction,private val pelteRenViewModel: PelteRenViewModel,private val currentState: PromptDetailState) {

 suspend fun load() {
    pelteRenViewModel.handleAction(currentState, action)
    pelteRenViewModel.isLoading.value = false
}

}
