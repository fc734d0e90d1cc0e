/*
 * Carries the active-prompts empty message and whether the full empty message is shown.
 */
package app.prompts.cell

data class PromptsEmptyViewData(
    val emptyActiveMessage: String?,
    val showEmptyFullMessage: Boolean,
)
