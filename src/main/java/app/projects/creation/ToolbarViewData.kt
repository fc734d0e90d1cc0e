/*
 * Immutable toolbar state: title, optional subtitle, navigation flag, submit label and enabled
 * flag.
 */
package app.projects.creation

data class ToolbarViewData(
    val title: String,
    val subtitle: String?,
    val isCloseNavigation: Boolean,
    val submitActionText: String,
    val isSubmitActionEnabled: Boolean,
)
