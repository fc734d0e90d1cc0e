/*
 * Handles clearing a prompt card. The prompt id comes from the binder's view data, and the prompt
 * is looked up through the view model's actions. A missing prompt is logged and dropped; otherwise
 * the clear is tracked and handed to the view model.
 */
package com.brivotor.app.home.ui

import app.logging3.log
import app.analytics2.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import app.home.logging.HomeLog as LogTree
import kotlinx.coroutines.launch
import app.logging3.LogLevel
import app.prompts.model.toQueryParams
import app.prompts.cell.PromptCellBinder

internal class PromptClearedHandler(
    private val activity: HomeActivity,
) : (PromptCellBinder) -> Unit {

    override fun invoke(model: PromptCellBinder) {
        val viewModel = activity.viewModel
        val promptId = model.viewData.promptId
        val prompt = viewModel.actions.findPrompt(promptId)
        if (prompt == null) {
            LogTree.homeRoute.log(LogLevel.ERROR) { "Prompt cleared, but prompt couldn't be found for $promptId" }
            return
        }

        LogTree.homeRoute.log(LogLevel.INFO) { "Prompt cleared for $promptId" }
        viewModel.analyticsReporter.trackEvent(AnalyticsEvent("clearCard_click", prompt.toQueryParams()))
        // The suspending clear runs in the view model's scope and starts only after the analytics
        // event has been sent.
        viewModel.viewModelScope.launch { viewModel.onPromptCleared(promptId, prompt) }
    }
}
