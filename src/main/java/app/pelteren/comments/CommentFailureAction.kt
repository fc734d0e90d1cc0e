/*
 * A closed set of two choices, DELETE and RETRY, as enum constants.
 */
package app.pelteren.comments

enum class CommentFailureAction {
    DELETE,
    RETRY
}
