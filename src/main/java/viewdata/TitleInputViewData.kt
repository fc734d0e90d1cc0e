/*
 * Holds a title field's visibility, editability and optional text as immutable values.
 */
package viewdata

data class TitleInputViewData(
    val isShown: Boolean,
    val isInputEnabled: Boolean,
    val inputText: String?,
)
