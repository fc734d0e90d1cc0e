/*
 * Holds a comment field's visibility, editability and optional text as immutable values.
 */
package viewdata

data class CommentInputViewData(
    val isShown: Boolean,
    val isInputEnabled: Boolean,
    val inputText: String?,
)
