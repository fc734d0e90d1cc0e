/*
 * Holds toolbar state: an optional navigation badge count, which may be null.
 */
package app.projects.ui

data class ToolbarViewData(
    val navigationBadge: Int?
)
