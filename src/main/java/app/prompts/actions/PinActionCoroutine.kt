/*
 * Pins a prompt by running a PinPromptContinuation through the repository's generic action
 * request, which takes no prompt id.
 */
package app.prompts.actions

import app.activity.Prompt
import app.pelteren.actions.PinPromptContinuation

internal suspend fun PromptActionCoordinator.pinActionCoroutine(
    prompt: Prompt
): PromptActionResult {
    promptRepository.performActionRequest(
        block = { PinPromptContinuation(prompt.promptId)(this) }
    )
    return PromptActionResult.Success
}
