/*
 * Handles a status control tapped on a prompt cell. It resolves the prompt from its id and passes
 * it, with the chosen action, to the view model's prompt action handler.
 */
package com.brivotor.app.projects.ui.prompts

import app.logging3.i
import app.logging3.e
import com.brivotor.app.prompts.ui.actions.StatusControlAction
import identifiers.Identifier
import app.projects.log.ProjectsLog
import app.activity.Prompt
import java.util.UUID

class PromptStatusActionClickAction(
    private val inputs: ProjectPromptsViewModel.Inputs
) : (Identifier<Prompt, UUID>, StatusControlAction) -> Unit {
    override fun invoke(promptId: Identifier<Prompt, UUID>, action: StatusControlAction) {
        val prompt = inputs.findProject(promptId)
        // An unknown id is logged as an error and the action is dropped.
        if (prompt == null) {
            ProjectsLog.log.e { "Prompt status action clicked, but prompt couldn't be found for $promptId" }
        } else {
            ProjectsLog.log.i { "Prompt status action clicked $action for $promptId" }
            inputs.viewModel.promptActions.handle(prompt, action)
        }
    }
}
