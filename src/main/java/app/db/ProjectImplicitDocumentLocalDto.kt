/*
 * One implicit project-to-document link, held as a pair of GUIDs.
 */
package app.db

import java.util.UUID

data class ProjectImplicitDocumentLocalDto(
    @JvmField
    val projectGuid: UUID,
    @JvmField
    val documentGuid: UUID,
)
