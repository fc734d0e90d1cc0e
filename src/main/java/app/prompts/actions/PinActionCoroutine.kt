package app.prompts.actions

import app.activity.Prompt
import app.pelteren.actions.PinPromptContinuation

internal suspend fun PromptActionCoordinator.pinActionCoroutine(
    prompt: Prompt
): PromptActionResult {
    // Uses the plain action path, not the comment-action one, so no promptId is passed separately.
    promptRepository.performActionRequest(
        action = PinPromptContinuation(prompt.promptId)
    )
    return PromptActionResult.Success
}
