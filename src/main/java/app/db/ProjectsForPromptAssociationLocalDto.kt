/*
 * Pairs one prompt guid with the projects read for it.
 */
package app.db

import java.util.UUID

data class ProjectsForPromptAssociationLocalDto(
    @JvmField
    val projects: List<ProjectReadLocalDto>,
    @JvmField
    val promptGuid: UUID
)
