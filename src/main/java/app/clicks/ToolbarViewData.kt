/*
 * Immutable toolbar state: title texts, optional badge, and visibility flags for three actions.
 */
package app.clicks

data class ToolbarViewData(
    val titleText: String,
    val subtitleText: String?,
    val navigationBadge: Int?,
    val isEditActionVisible: Boolean,
    val isReorderingToolbarVisible: Boolean,
    val isOpenArchiveActionVisible: Boolean
)
