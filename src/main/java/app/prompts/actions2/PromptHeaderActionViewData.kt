/*
 * Pairs a header action with the text shown for it.
 */
package app.prompts.actions2

data class PromptHeaderActionViewData(val action: PromptHeaderAction, val text: String)
