/*
 * Holds the toolbar content: the title text and whether the create action shows.
 */
package app.projects.documents

data class ToolbarViewData(
    val title: String,
    val isCreateVisible: Boolean
)
