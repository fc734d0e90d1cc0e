/*
 * Handles a tap on a prompt cell: it finds the prompt, logs an error and stops if it is missing,
 * and otherwise tracks a selection event from the prompt's query parameters and requests the
 * prompt screen.
 */
package com.brivotor.app.home.ui

import app.logging3.log
import app.analytics2.AnalyticsEvent
import app.home.logging.HomeLog as LogTree
import identifiers.Identifier
import java.util.UUID
import app.logging3.LogLevel
import app.prompts.model.toQueryParams
import app.activity.Prompt

internal class PromptCellClickHandler(
    private val actions: HomeViewModel.Actions,
) : (Identifier<Prompt, UUID>) -> Unit {

    override fun invoke(identifier: Identifier<Prompt, UUID>) {
        val prompt = actions.findPrompt(identifier)
        if (prompt == null) {
            LogTree.homeRoute.log(LogLevel.ERROR) { "Prompt cell clicked, but prompt couldn't be found for $identifier" }
            return
        }

        LogTree.homeRoute.log(LogLevel.INFO) { "Prompt cell clicked for $identifier" }
        val viewModel = actions.viewModel
        viewModel.analyticsReporter.trackEvent(AnalyticsEvent("promptSelected_click", prompt.toQueryParams()))
        // The trigger action is null because a plain cell tap opens the prompt without
        // preselecting any action.
        viewModel.events.send(HomeEvent.LaunchPelteRen(identifier, null))
    }
}
