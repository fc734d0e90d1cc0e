/*
 * Prompt-only shape of a template: the guid plus the same prompt columns as the templates table,
 * without the name, sharing or creator fields. It is not an @Entity, so Room creates no table for
 * it.
 */
package app.template.data

import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Room fills each field from the query result column that has the same name.
 */
data class TemplatePromptLocalDto(
    @PrimaryKey
    @JvmField
    val guid: UUID,
    @JvmField
    val promptType: String,
    @JvmField
    val promptTitle: String,
    @JvmField
    val promptParticipantUserGuids: List<UUID>,
    @JvmField
    val promptAssignee: UUID?,
    @JvmField
    val promptComment: String?,
    @JvmField
    val promptRelatedConnectionGuids: List<UUID>,
    @JvmField
    val promptProjectGuids: List<UUID>,
    @JvmField
    val promptTagGuids: List<UUID>,
    @JvmField
    val promptIsTeamVisible: Boolean?,
    @JvmField
    val roles: Map<String, String>?,
)
