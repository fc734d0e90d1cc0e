/*
 * View state for comment editing: optional replacement input text and progress overlay visibility.
 */
package app.comments.edit

data class EditCommentViewData(
    val replacementInputText: String?,
    val showProgressOverlay: Boolean
)
