/*
 * Composable for the whole creation screen that passes every input unchanged to
 * ProjectCreationContent: the title and subtitle text, the property values map, view data, alert
 * state and the callbacks for events, edits, closing and relation removal.
 */
package app.projects.creation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.projects.ProjectProperty
import app.projects.ProjectRelationId
import com.brivotor.app.projects.ui.creation.ProjectCreationContent
import com.brivotor.app.projects.ui.creation.ProjectCreationUiState
import identifiers.Identifier
import java.util.UUID

@Composable
fun CreationScreenContent(
    title:String,
    subtitle:String,
    state: PropertyValuesMap,
    viewData: ProjectCreationViewData,
    onEvent: (ProjectCreationUiState) -> Unit,
    onTitleChanged: (String) -> Unit,
    onSubtitleChanged: (String) -> Unit,
    onPropertyChanged: (Identifier<ProjectProperty, UUID>, String) -> Unit,
    onClose: () -> Unit,
    onRelationRemoved: (ProjectRelationId) -> Unit,
    alertState:AlertState?,
    modifier: Modifier = Modifier,
) {
    // Nothing here holds or changes state, so any change in behaviour belongs in
    // ProjectCreationContent; modifier defaults to the empty Modifier.
    ProjectCreationContent(
        title = title,
        subtitle = subtitle,
        state = state,
        viewData = viewData,
        onEvent = onEvent,
        onTitleChanged = onTitleChanged,
        onSubtitleChanged = onSubtitleChanged,
        onPropertyChanged = onPropertyChanged,
        onClose = onClose,
        onRelationRemoved = onRelationRemoved,
        alertState = alertState,
        modifier = modifier
    )
}
