/*
 * One project-to-prompt link, held as a pair of GUIDs.
 */
package app.db

import java.util.UUID

data class ProjectPromptRelationLocalDto(
    @JvmField
    val projectGuid: UUID,
    @JvmField
    val promptGuid: UUID,
)
