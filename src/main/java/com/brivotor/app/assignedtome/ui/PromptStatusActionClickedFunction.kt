/*
 * Handles a tap on a status action inside a prompt cell. In this file, StatusControlAction is an
 * alias of PromptAction. The id is resolved through inputs.findPromptById, and the found prompt
 * and action go to accountRepository.onStatusActionClicked.
 */
package com.brivotor.app.assignedtome.ui

import app.logging3.info
import app.logging3.error
import app.activity.Prompt
import workorder.filters.AssignedToMeFilters
import com.brivotor.app.prompts.ui.actions.PromptAction as StatusControlAction
import identifiers.Identifier
import java.util.UUID

class PromptStatusActionClickedFunction(private val inputs: AssignedToMeViewModel.Inputs)
    : (Identifier<Prompt, UUID>, StatusControlAction) -> Unit {

    override fun invoke(id: Identifier<Prompt, UUID>, action: StatusControlAction) {
        val prompt = inputs.findPromptById(id)
        // If no prompt matches the id, the tap is logged as an error and the repository is not
        // called.
        if (prompt == null) {
            AssignedToMeFilters.assignedToMeFilter.error {
                "Clicked prompt status action, but the prompt couldn't be found: $id"
            }
            return
        }

        // The log records the action's apiName rather than the prompt id.
        AssignedToMeFilters.assignedToMeFilter.info { "Prompt status action clicked: ${action.apiName}" }
        inputs.outer.accountRepository.onStatusActionClicked(prompt, action)
    }
}
