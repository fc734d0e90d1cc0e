/*
 * Holds the toolbar title, optional subtitle, and submit button label and enabled state.
 */
package tagcreation

data class ToolbarViewData(
    val title: String,
    val subtitle: String?,
    val submitEnabled: Boolean,
    val submitTitle: String
)
