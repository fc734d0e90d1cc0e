/*
 * Room row for a saved template, holding its name, team-sharing flag, creator and creation time,
 * plus the prompt fields stored flat in the same row. The list, map, UUID and DateTime columns
 * need Room type converters, because SQLite cannot store those types directly.
 */
package app.template.data

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID
import time.DateTime

/**
 * The createdAt index serves queries that sort or filter templates by creation time.
 */
@Entity(
    tableName = "templates",
    indices = [Index("createdAt")],
)
data class TemplateLocalDto(
    @PrimaryKey
    @JvmField
    val guid: UUID,

    @JvmField
    val name: String,
    @JvmField
    val isTeamShared: Boolean,
    @JvmField
    val createdByUserGuid: UUID,
    @JvmField
    val createdAt: DateTime,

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
