/*
 * Sends an UnpinPromptAction request for the prompt and always returns NoAction, without looking
 * at how the request went.
 */
package app.prompts.actions

import app.activity.Prompt
import app.pelteren.actions.UnpinPromptAction

internal suspend fun PromptActionCoordinator.unpinAction(
    prompt: Prompt
): PromptActionResult {
    promptRepository.performActionRequest(UnpinPromptAction(prompt.promptId))
    return PromptActionResult.NoAction
}
