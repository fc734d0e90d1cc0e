/*
 * Toolbar state: an optional subtitle and whether create is enabled.
 */
package c7

data class ToolbarViewData(
    val subtitleText: String?,
    val isCreateEnabled: Boolean,
)
