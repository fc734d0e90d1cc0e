/*
 * Resumes a prompt by running a ResumePromptContinuation inside the repository's comment-action
 * request for that prompt, then returns Success if no exception is thrown.
 */
package app.prompts.actions

import app.activity.Prompt
import app.pelteren.actions.ResumePromptContinuation

internal suspend fun PromptActionCoordinator.resumeActionCoroutine(
    prompt: Prompt
): PromptActionResult {
    promptRepository.performCommentActionRequest(
        promptId = prompt.promptId,
        block = { ResumePromptContinuation(prompt.promptId)(this) }
    )
    return PromptActionResult.Success
}
