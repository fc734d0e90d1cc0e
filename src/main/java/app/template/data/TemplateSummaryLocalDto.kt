/*
 * Short listing row for a template: core columns plus the creator, whom Room loads by matching
 * createdByUserGuid to the user's guid.
 */
package app.template.data

import androidx.room.Relation
import app.model.user.UserLocalDto
import java.util.UUID
import time.DateTime

/**
 * createdBy is null when no user row has the matching guid.
 */
data class TemplateSummaryLocalDto(
    @JvmField
    val guid: UUID,
    @JvmField
    val name: String,
    @JvmField
    val createdAt: DateTime,
    @JvmField
    val createdByUserGuid: UUID,

    @JvmField
    val promptType: String,
    @JvmField
    val promptTitle: String,

    @Relation(parentColumn = "createdByUserGuid", entityColumn = "guid")
    @JvmField
    val createdBy: UserLocalDto?,
)
