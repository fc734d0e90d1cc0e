/*
 * Enumerates the seven prompt action kinds, from answering a question to viewing attachments.
 */
package app.prompts.actions2

enum class PromptActionType() {
    ANSWER_QUESTION,
    COMMENT,
    COMPLETE,
    GIVE_UPDATE,
    PICK_UP,
    SIGN,
    VIEW_ATTACHMENTS,
}
