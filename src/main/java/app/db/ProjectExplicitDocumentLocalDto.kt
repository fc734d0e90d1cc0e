package app.db

import java.util.UUID

/**
 * Junction row for documents attached to a project explicitly.
 */
internal data class ProjectExplicitDocumentLocalDto(
    val projectGuid: UUID,
    val documentGuid: UUID,
)
