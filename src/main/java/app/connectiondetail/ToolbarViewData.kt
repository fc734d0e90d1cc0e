/*
 * Toolbar state; a null hideActionText means no hide or unhide text is given.
 */
package app.connectiondetail

data class ToolbarViewData(
    val isCreateActionEnabled: Boolean,
    val hideActionText: String?,
)
