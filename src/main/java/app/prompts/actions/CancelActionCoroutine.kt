/*
 * Cancels a prompt by running a CancelPromptAction inside the repository's comment-action request
 * for that prompt, then returns Success if no exception is thrown.
 */
package app.prompts.actions

import app.activity.Prompt
import app.pelteren.actions.CancelPromptAction

internal suspend fun PromptActionCoordinator.cancelActionCoroutine(
    prompt: Prompt
): PromptActionResult {
    promptRepository.performCommentActionRequest(
        promptId = prompt.promptId,
        block = { CancelPromptAction(prompt.promptId)(this) }
    )
    return PromptActionResult.Success
}
