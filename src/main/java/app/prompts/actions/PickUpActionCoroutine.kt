/*
 * Assigns a prompt to the current user. If no user id is cached, NoCurrentUserException is thrown
 * before assignPrompt is called.
 */
package app.prompts.actions

import app.activity.Prompt
import com.brivotor.app.user.model.NoCurrentUserException

internal suspend fun PromptActionCoordinator.pickUpActionCoroutine(prompt: Prompt): PromptActionResult {
    promptRepository.assignPrompt(
        promptId = prompt.promptId,
        assignUserId = promptRepository.currentUserRepository.cachedUserId() ?: throw NoCurrentUserException()
    )
    return PromptActionResult.Success
}
