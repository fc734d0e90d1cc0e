/*
 * Handles a tap on a prompt cell. It looks the prompt up through the view model inputs and tracks
 * a selection analytics event built from the prompt's query parameters. It then sends a navigation
 * event that opens the prompt.
 */
package com.brivotor.app.projects.ui.prompts

import app.logging3.i
import app.logging3.e
import app.analytics2.AnalyticsEvent
import identifiers.Identifier
import app.projects.log.ProjectsLog
import app.activity.Prompt
import app.prompts.model.toQueryParams
import java.util.UUID

class PromptCellClickAction(
    private val inputs: ProjectPromptsViewModel.Inputs
) : (Identifier<Prompt, UUID>) -> Unit {
    override fun invoke(promptId: Identifier<Prompt, UUID>) {
        val prompt = inputs.findProject(promptId)
        // An id with no matching prompt is only logged as an error; nothing is tracked or sent.
        if (prompt == null) {
            ProjectsLog.log.e { "Prompt cell clicked, but prompt couldn't be found for $promptId" }
        } else {
            ProjectsLog.log.i { "Prompt cell clicked for $promptId" }
            val viewModel = inputs.viewModel
            viewModel.analytics.track(AnalyticsEvent("promptSelected_click", prompt.toQueryParams()))
            viewModel.navigation.send(ProjectPromptsEvent.LaunchPelteRen(promptId))
        }
    }
}
