package app.connections2

/**
 * Toolbar content; a null badge means no navigation badge.
 */
internal data class ToolbarViewData(
    val navigationBadge: Int?,
    val toolbarTitle: String,
)
