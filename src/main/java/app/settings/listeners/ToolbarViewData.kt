/*
 * Holds the toolbar's navigation badge as a nullable Int.
 */
package app.settings.listeners

data class ToolbarViewData(
    val navigationBadge: Int?
)
