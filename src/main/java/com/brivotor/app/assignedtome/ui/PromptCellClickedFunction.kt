/*
 * Handles a tap on a prompt cell. It resolves the id through inputs.findPromptById; if the prompt
 * is found, it logs the tap, reports a "promptSelected_click" analytics event and sends a
 * LaunchPelteRen event for the id to the state holder.
 */
package com.brivotor.app.assignedtome.ui

import app.logging3.info
import app.logging3.error
import app.activity.Prompt
import app.analytics2.AnalyticsEvent
import workorder.filters.AssignedToMeFilters
import app.prompts.model.toQueryParams
import identifiers.Identifier
import java.util.UUID

class PromptCellClickedFunction(private val inputs: AssignedToMeViewModel.Inputs)
    : (Identifier<Prompt, UUID>) -> Unit {

    override fun invoke(id: Identifier<Prompt, UUID>) {
        val prompt = inputs.findPromptById(id)
        // A stale id, such as a prompt removed after the cell was bound, is only logged as an
        // error; no analytics or launch event follows.
        if (prompt == null) {
            AssignedToMeFilters.assignedToMeFilter.error { "Clicked prompt, but it couldn't be found: $id" }
            return
        }

        AssignedToMeFilters.assignedToMeFilter.info { "Prompt clicked: ${prompt.promptId}" }
        // The analytics event is tracked before the launch event is sent, and its parameters come
        // from the prompt's toQueryParams.
        with(inputs.outer) {
            analyticsReporter.trackEvent(AnalyticsEvent(
                    name = "promptSelected_click",
                    parameters = prompt.toQueryParams(),
            ))
            stateHolder.send(AssignedToMeEvent.LaunchPelteRen(id))
        }
    }
}
