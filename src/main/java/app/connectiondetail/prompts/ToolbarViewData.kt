/*
 * Holds the toolbar title and whether its create action is enabled.
 */
package app.connectiondetail.prompts

data class ToolbarViewData(
    val title: String,
    val isCreateActionEnabled: Boolean,
)
