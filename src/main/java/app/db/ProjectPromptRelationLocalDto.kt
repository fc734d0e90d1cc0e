package app.db

import java.util.UUID

/**
 * Junction row linking a project to a prompt.
 */
internal data class ProjectPromptRelationLocalDto(
    val projectGuid: UUID,
    val promptGuid: UUID,
)
