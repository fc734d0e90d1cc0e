/*
 * One project-to-connection link, held as a pair of GUIDs.
 */
package app.db

import java.util.UUID

data class ProjectConnectionRelationLocalDto(
    @JvmField
    val projectGuid: UUID,
    @JvmField
    val connectionGuid: UUID,
)
