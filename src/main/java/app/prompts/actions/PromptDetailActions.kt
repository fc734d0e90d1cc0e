package app.prompts.actions

import app.activity.Prompt
import org.threeten.bp.LocalDate

/**
 * The prompt's due date set to [date], a null date clearing it (the prompt detail's due date
 * picker and its clear action).
 */
internal suspend fun PromptActionCoordinator.setDueDate(prompt: Prompt, date: LocalDate?): PromptActionResult =
    setDueDateActionCoroutine(prompt, date)
