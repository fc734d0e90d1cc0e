package app.prompts.actions

import app.activity.Prompt
import app.pelteren.actions.SetDueDateContinuation

internal suspend fun PromptActionCoordinator.setDueDateActionCoroutine(
    prompt: Prompt,
    dueDate: DueDate
): PromptActionResult {
    // The continuation receives the repository itself along with the new due date and prompt id.
    promptRepository.performActionRequest(
        action = SetDueDateContinuation(
            updatedDueDate = dueDate,
            promptRepository = promptRepository,
            promptId = prompt.promptId
        )
    )
    return PromptActionResult.Success
}
