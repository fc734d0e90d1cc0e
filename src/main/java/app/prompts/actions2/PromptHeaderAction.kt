/*
 * Defines a closed set of three header actions: primary, secondary and tertiary.
 */
package app.prompts.actions2

sealed class PromptHeaderAction() {

    object Primary : PromptHeaderAction()

    object Secondary : PromptHeaderAction()

    object Tertiary : PromptHeaderAction()
}
