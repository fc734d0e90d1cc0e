/*
 * Holds the toolbar title and whether its create action is shown.
 */
package app.projects.prompts

data class ToolbarViewData(
    val title: String,
    val isCreateVisible: Boolean
)
