/*
 * Marks the prompt's icon as SUGGESTED_COMPLETE at once and then sends the suggest-complete
 * request inside withDelay.
 */
package app.prompts.actions

import app.activity.Prompt
import app.activity.PromptStatusType

internal suspend fun PromptStatusActionCoordinator.suggestComplete(
    prompt: Prompt
) = run {
    promptRepository.updateTemporaryIconStatus(prompt.promptId, PromptStatusType.SUGGESTED_COMPLETE)
    withDelay {
        promptRepository.suggestCompleteAction(prompt)
    }
}
