/*
 * Immutable toolbar state: the title to show and whether submitting is allowed.
 */
package app.promptedit

data class ToolbarViewData(
    val toolbarTitle: String,
    val isSubmitEnabled: Boolean
)
