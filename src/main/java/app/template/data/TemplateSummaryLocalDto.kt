package app.template.data

import androidx.room.Relation
import app.model.user.User
import java.util.UUID

/**
 * The createdBy user is loaded by a second query matching createdByUserGuid to User.guid, and
 * stays null when no such user row exists.
 */
data class TemplateSummaryLocalDto(
    val guid: UUID,
    val name: String,
    val createdAt: DateTime,
    val createdByUserGuid: UUID,

    val promptType: String,
    val promptTitle: String,

    @Relation(parentColumn = "createdByUserGuid", entityColumn = "guid")
    val createdBy: User?,
)
