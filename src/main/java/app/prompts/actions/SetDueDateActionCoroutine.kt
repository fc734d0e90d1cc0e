/*
 * Runs a SetDueDateContinuation, which is built with the due date, the repository and the prompt
 * id, inside the repository's generic action request.
 */
package app.prompts.actions

import app.activity.Prompt
import app.pelteren.actions.SetDueDateContinuation
import org.threeten.bp.LocalDate

internal suspend fun PromptActionCoordinator.setDueDateActionCoroutine(
    prompt: Prompt,
    dueDate: LocalDate?
): PromptActionResult {
    promptRepository.performActionRequest(
        block = { SetDueDateContinuation(
            dueDate = dueDate,
            repository = promptRepository,
            promptId = prompt.promptId
        )(this) }
    )
    return PromptActionResult.Success
}
