/*
 * Enumerates the six kinds of prompt action, in declaration order.
 */
package app.prompts.actions

enum class PromptActionType {
    ANSWER_QUESTION, COMMENT, COMPLETE, GIVE_UPDATE, PICK_UP, SIGN
}
