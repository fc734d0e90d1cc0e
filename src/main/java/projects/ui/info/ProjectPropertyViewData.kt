/*
 * Pairs a property's name and value texts with its UUID-based typed identifier.
 */
package projects.ui.info

import identifiers.Identifier
import app.projects.ProjectProperty
import java.util.UUID

data class ProjectPropertyViewData(
    val id: Identifier<ProjectProperty, UUID>,
    val nameText: String,
    val valueText: String,
)
