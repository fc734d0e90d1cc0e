/*
 * Shows the property's nameText as plain text; TitleFieldContent uses it as its text field label.
 */
package app.projects.creation

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.projects.creation.ProjectPropertyFieldViewData

@Composable
internal fun ToolbarTitleContent(data: ProjectPropertyFieldViewData) {
    Text(data.nameText)
}
