/*
 * Un-cancels through promptActions, then passes the result and the originating action to
 * handleResult; it must run in a coroutine.
 */
package com.brivotor.app.pelteren.ui

import promptstate.PromptDetailInputAction

class ToolbarActionRecordLoader(private val actionRecord: PromptDetailInputAction,private val pelteRenViewModel: PelteRenViewModel) {

suspend fun load() {
    val result = pelteRenViewModel.promptActions.uncancelAction(actionRecord)

    pelteRenViewModel.handleResult(result, actionRecord)
}

}
