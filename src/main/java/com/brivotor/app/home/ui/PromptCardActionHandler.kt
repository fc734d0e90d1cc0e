/*
 * Handles a tap on a prompt card's action button. The prompt is looked up by id, and a missing
 * prompt is logged and ignored. Otherwise an action-button event is tracked and the prompt screen
 * is requested with the tapped action preselected. Two enums named PromptActionType meet here, so
 * the card one is aliased as CardAction.
 */
package com.brivotor.app.home.ui

import app.logging3.log
import app.analytics.events.buildActionButtonEvent
import app.home.logging.HomeLog as LogTree
import app.prompts.actions.PromptActionType as CardAction
import identifiers.Identifier
import java.util.UUID
import app.logging3.LogLevel
import app.prompts.actions2.PromptActionType
import app.activity.Prompt

internal class PromptCardActionHandler(
    private val actions: HomeViewModel.Actions,
) : (Identifier<Prompt, UUID>, CardAction) -> Unit {

    override fun invoke(identifier: Identifier<Prompt, UUID>, actionType: CardAction) {
        val prompt = actions.findPrompt(identifier)
        if (prompt == null) {
            LogTree.homeRoute.log(LogLevel.ERROR) { "Prompt card action clicked, but prompt couldn't be found for $identifier" }
            return
        }

        LogTree.homeRoute.log(LogLevel.INFO) { "Prompt card action clicked $actionType for $identifier" }
        val viewModel = actions.viewModel
        viewModel.analyticsReporter.trackEvent(buildActionButtonEvent(prompt, actionType))

        // Maps the card action to the action triggered on the prompt detail screen.
        val triggerAction = when (actionType) {
            CardAction.ANSWER_QUESTION -> PromptActionType.ANSWER_QUESTION
            CardAction.COMMENT -> PromptActionType.COMMENT
            CardAction.COMPLETE -> PromptActionType.COMPLETE
            CardAction.GIVE_UPDATE -> PromptActionType.GIVE_UPDATE
            CardAction.PICK_UP -> PromptActionType.PICK_UP
            CardAction.SIGN -> PromptActionType.SIGN
        }

        viewModel.events.send(HomeEvent.LaunchPelteRen(identifier, triggerAction))
    }
}
