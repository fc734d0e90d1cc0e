package app.template.data

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * The createdAt index serves ordering or filtering by creation time; rows are keyed by guid alone.
 */
@Entity(
    tableName = "templates",
    indices = [Index("createdAt")],
)
/**
 * UUID, DateTime, List and Map columns need Room type converters to be stored.
 */
data class TemplateLocalDto(
    @PrimaryKey
    val guid: UUID,

    val name: String,
    val isTeamShared: Boolean,
    val createdByUserGuid: UUID,
    val createdAt: DateTime,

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
