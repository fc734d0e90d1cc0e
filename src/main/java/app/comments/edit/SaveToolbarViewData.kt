/*
 * State for the save toolbar: only whether saving is currently enabled.
 */
package app.comments.edit

data class SaveToolbarViewData(
    val isSaveEnabled: Boolean
)
