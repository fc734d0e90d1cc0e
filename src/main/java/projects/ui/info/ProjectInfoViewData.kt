/*
 * Carries the project info screen's ready-made texts, property rows, relation rows and an optional
 * event.
 */
package projects.ui.info

import com.brivotor.app.projects.ui.info.ProjectInfoEvent

data class ProjectInfoViewData(
    val nameText: String,
    val descriptionText: String?,
    val createdText: String,
    val properties: List<ProjectPropertyViewData>,
    val relations: List<ProjectRelationViewData>,
    val event: ProjectInfoEvent?,
)
