/*
 * Toolbar state: optional subtitle, submit enablement and button label.
 */
package app.share.incoming

data class ToolbarViewData(
    val subtitle: String?,
    val isSubmitEnabled: Boolean,
    val submitText: String,
)
