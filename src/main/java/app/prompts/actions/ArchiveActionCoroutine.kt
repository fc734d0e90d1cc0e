/*
 * Archives a prompt by running an ArchivePromptAction inside the repository's comment-action
 * request for that prompt, then returns Success if no exception is thrown.
 */
package app.prompts.actions

import app.activity.Prompt
import app.pelteren.actions.ArchivePromptAction

internal suspend fun PromptActionCoordinator.archiveActionCoroutine(
    prompt: Prompt
): PromptActionResult {
    promptRepository.performCommentActionRequest(
        promptId = prompt.promptId,
        block = { ArchivePromptAction(prompt.promptId)(this) }
    )
    return PromptActionResult.Success
}
