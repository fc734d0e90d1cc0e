/*
 * Holds the toolbar's optional subtitle and whether its submit button is enabled.
 */
package viewdata

data class ToolbarViewData(
    val subtitle: String?,
    val isSubmitButtonEnabled: Boolean,
)
