/*
 * Immutable state of the project creation screen; event holds a ProjectCreationEvent, imported
 * here under the name ProjectCreationUiState, or null.
 */
package app.projects.creation

import app.alert.AlertViewData
import projects.ui.info.ProjectRelationViewData
import com.brivotor.app.projects.ui.creation.ProjectCreationEvent as ProjectCreationUiState

data class ProjectCreationViewData(
    val properties: List<ProjectPropertyFieldViewData>,
    val relations: List<ProjectRelationViewData>,
    val showProgressOverlay: Boolean,
    val alert: AlertViewData?,
    val isCompleted: Boolean,
    val event: ProjectCreationUiState?,
)
