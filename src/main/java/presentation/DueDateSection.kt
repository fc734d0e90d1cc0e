package presentation

import app.activity.Prompt

/**
 * The paused prompts of one due-date bucket of my tasks, with its heading and how precisely
 * (1 time, 2 day of month, 3 day and month, 4 full date) its cells show the date.
 */
data class DueDateSection(
    val heading: String,
    val granularity: Int,
    val prompts: List<Prompt>,
)
