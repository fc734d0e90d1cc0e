/*
 * Toolbar display state: optional subtitle text and an optional navigation badge count.
 */
package app.evnotia

data class ToolbarViewData(
    val subtitleText: String?,
    val navigationBadge: Int?,
)
