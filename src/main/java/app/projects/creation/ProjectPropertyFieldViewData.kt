/*
 * Pairs a project property's identifier with the text shown as that field's name.
 */
package app.projects.creation

import identifiers.Identifier
import app.projects.ProjectProperty
import java.util.UUID

data class ProjectPropertyFieldViewData(
    val id: Identifier<ProjectProperty, UUID>,
    val nameText: String,
)
