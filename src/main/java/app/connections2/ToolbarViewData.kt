/*
 * Holds what the toolbar shows: a title and an optional navigation badge number.
 */
package app.connections2

data class ToolbarViewData(
    val navigationBadge: Int?,
    val toolbarTitle: String,
)
