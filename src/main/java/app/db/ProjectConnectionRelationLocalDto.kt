package app.db

import java.util.UUID

/**
 * Junction row linking a project to a connection.
 */
internal data class ProjectConnectionRelationLocalDto(
    val projectGuid: UUID,
    val connectionGuid: UUID,
)
