package app.db

import androidx.room.Embedded
import app.model.user.UserLocalDto
import app.projects.Project
import app.projects.ProjectStatus
import identifiers.Identifier

data class ProjectReadLocalDto(
    @Embedded
    @JvmField
    val project: ProjectLocalDto,

    @Embedded
    @JvmField
    val user: UserLocalDto?,
) {
    fun toDomainProject() = Project(
        id = Identifier(value = project.guid),
        name = project.name,
        description = project.description,
        status = when {
            // Archived wins: a row with both flags set gives ARCHIVED, and a row with neither set
            // gives ACTIVE.
            project.isArchived -> ProjectStatus.ARCHIVED
            project.isCancelled -> ProjectStatus.CANCELLED
            else -> ProjectStatus.ACTIVE
        },
        createdBy = user?.toUser(),
        createdAt = project.createdAt,
    )
}
