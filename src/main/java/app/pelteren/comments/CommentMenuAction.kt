/*
 * Four menu choices, COPY, EDIT, INFO and NEW_TASK, kept as a closed set of enum constants.
 */
package app.pelteren.comments

enum class CommentMenuAction {
    COPY,
    EDIT,
    INFO,
    NEW_TASK
}
