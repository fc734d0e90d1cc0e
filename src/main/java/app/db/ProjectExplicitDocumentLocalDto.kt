/*
 * One explicit project-to-document link, held as a pair of GUIDs.
 */
package app.db

import java.util.UUID

data class ProjectExplicitDocumentLocalDto(
    @JvmField
    val projectGuid: UUID,
    @JvmField
    val documentGuid: UUID,
)
