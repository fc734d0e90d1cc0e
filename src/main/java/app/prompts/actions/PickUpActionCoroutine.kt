package app.prompts.actions

import app.activity.Prompt
import app.user.model.NoCurrentUserException

internal suspend fun PromptActionCoordinator.pickUpActionCoroutine(prompt: Prompt): PromptActionResult {
    // Throws NoCurrentUserException before assigning when no user is signed in, so nothing is
    // sent.
    promptRepository.assignPrompt(
        promptId = prompt.promptId,
        currentUserId = promptRepository.currentUserRepository.currentUserId() ?: throw NoCurrentUserException()
    )
    return PromptActionResult.Success
}
