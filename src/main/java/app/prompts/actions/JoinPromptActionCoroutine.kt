/*
 * Adds the current user to a prompt's participants and saves the new list together with the
 * prompt's related connections.
 */
package app.prompts.actions

import app.activity.PromptWithDetail

internal suspend fun PromptActionCoordinator.joinPromptActionCoroutine(
    promptWithDetail: PromptWithDetail
): PromptActionResult {
    // The cached user id comes first. When none is cached, listOfNotNull gives an empty list and
    // only the existing participants are saved.
    val newParticipants =
        listOfNotNull(promptRepository.currentUserRepository.cachedUserId()) +
                promptWithDetail.prompt.participants.map { it.uuidMapping }

    promptRepository.updatePrompt(promptWithDetail.prompt.promptId, newParticipants, promptWithDetail.relatedConnections)
    return PromptActionResult.Success
}
