/*
 * Handles a button on a prompt card. It finds the prompt through the view model inputs and reports
 * an action-button analytics event. It then turns the card action into a prompt action and sends a
 * LaunchPelteRen event to the view model's event flow. A missing prompt only logs an error.
 */
package com.brivotor.app.garrerel.ui.detail

import app.logging3.i
import app.logging3.e
import app.activity.Prompt
import app.analytics.events.buildActionButtonEvent
import identifiers.Identifier
import app.prompts.actions2.PromptActionType
import app.prompts.actions.CardAction
import app.garrerel.GarreRelLogger
import java.util.UUID

class PromptCardActionHandler(
    private val viewModel: SmartViewDetailViewModel,
) : (Identifier<Prompt, UUID>, CardAction) -> Unit {

    override fun invoke(promptId: Identifier<Prompt, UUID>, action: CardAction) {
        val prompt = viewModel.inputs.findItem(promptId)
        if (prompt == null) {
            GarreRelLogger.logger.e { "Prompt card action clicked but prompt couldn't be found for $promptId" }
        } else {
            GarreRelLogger.logger.i { "Prompt card action clicked $action for $promptId" }
            viewModel.analyticsReporter.report(
                buildActionButtonEvent(prompt, action),
            )
            // Card actions map onto prompt actions by their declaration order
            val navigationAction = when (action.ordinal) {
                // For example, ordinal 3 launches with GIVE_UPDATE. Any ordinal above 5 throws
                // NoWhenBranchMatchedException, so adding or reordering CardAction constants
                // changes or breaks this mapping.
                0 -> PromptActionType.ANSWER_QUESTION
                1 -> PromptActionType.COMMENT
                2 -> PromptActionType.COMPLETE
                3 -> PromptActionType.GIVE_UPDATE
                4 -> PromptActionType.PICK_UP
                5 -> PromptActionType.SIGN
                else -> throw NoWhenBranchMatchedException()
            }
            val event = SmartViewDetailEvent.LaunchPelteRen(
                promptId = promptId,
                triggerAction = navigationAction,
            )
            viewModel.eventFlow.send(event)
        }
    }
}
