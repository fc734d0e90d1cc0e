/*
 * Picks one primary action: a prompt that can complete is completed even if it also suggests
 * completion, and a prompt offering neither gives NoAction.
 */
package com.brivotor.app.pelteren.ui

import app.activity.Prompt
import app.prompts.actions.PromptActionCoordinator
import app.prompts.actions.PromptActionResult

/**
 * The prompt's primary action: completing it where the prompt offers that, else suggesting it
 * complete (asking first), else nothing.
 */
suspend fun PromptActionCoordinator.performAction(prompt: Prompt): PromptActionResult = when {
    prompt.complete != null -> completeAction(prompt)
    prompt.suggestComplete != null -> buildSuggestCompleteDialog()
    else -> PromptActionResult.NoAction
}
