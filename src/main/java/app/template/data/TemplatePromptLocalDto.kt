package app.template.data

import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Holds the same prompt columns as TemplateLocalDto, so names must match for Room to map a
 * templates row onto it.
 */
data class TemplatePromptLocalDto(
    @PrimaryKey
    val guid: UUID,
    val promptType: String,
    val promptTitle: String,
    val promptParticipantUserGuids: List<UUID>,
    val promptAssignee: UUID?,
    val promptComment: String?,
    val promptRelatedConnectionGuids: List<UUID>,
    val promptProjectGuids: List<UUID>,
    val promptTagGuids: List<UUID>,
    val promptIsTeamVisible: Boolean?,
    val roles: Map<String, String>?,
)
