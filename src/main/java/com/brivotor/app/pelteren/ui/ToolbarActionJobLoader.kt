/*
 * Unarchives through the view model's promptActions, then passes the result and the same action to
 * handleResult; it must run in a coroutine.
 */
package com.brivotor.app.pelteren.ui

import promptstate.PromptDetailInputAction

class ToolbarActionJobLoader(private val actionJob: PromptDetailInputAction,private val pelteRenViewModel: PelteRenViewModel) {

suspend fun load() {
    val result = pelteRenViewModel.promptActions.unarchiveAction(actionJob)
    pelteRenViewModel.handleResult(result, actionJob)
}

}
