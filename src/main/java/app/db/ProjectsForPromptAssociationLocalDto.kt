package app.db

import java.util.UUID

/**
 * Links one prompt guid to the projects associated with it.
 */
data class ProjectsForPromptAssociationLocalDto(
    val promptGuid: UUID,
    val projects: List<ProjectReadLocalDto>
)
