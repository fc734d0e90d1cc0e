/*
 * Forwards a prompt's status control action to the view model's settings once the prompt is found,
 * and an unknown id is logged as an error and dropped. Unlike the other prompt handlers, it tracks
 * no analytics and sends no navigation event.
 */
package com.brivotor.app.home.ui

import app.logging3.log
import app.home.logging.HomeLog as LogTree
import com.brivotor.app.prompts.ui.actions.PromptAction as StatusControlAction
import identifiers.Identifier
import java.util.UUID
import app.logging3.LogLevel
import app.activity.Prompt

internal class PromptStatusActionHandler(
    private val actions: HomeViewModel.Actions,
) : (Identifier<Prompt, UUID>, StatusControlAction) -> Unit {
    override fun invoke(promptId: Identifier<Prompt, UUID>, action: StatusControlAction) {
        val prompt = actions.findPrompt(promptId)
        if (prompt == null) {
            LogTree.homeRoute.log(LogLevel.ERROR) { "Prompt status clicked, but prompt couldn't be found for $promptId" }
            return
        }

        LogTree.homeRoute.log(LogLevel.INFO) { "Prompt status action clicked $action for $promptId" }

        actions.viewModel.settings.onStatusActionClicked(prompt, action)
    }
}
