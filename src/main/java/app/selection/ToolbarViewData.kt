/*
 * Holds the toolbar's optional subtitle and whether submit is enabled.
 */
package app.selection

data class ToolbarViewData(
    val subtitleText: String?,
    val isSubmitEnabled: Boolean,
)
