/*
 * Embeds a property-value row, and Room attaches the property whose guid equals its propertyGuid,
 * or null if none matches.
 */
package app.db

import androidx.room.Embedded
import androidx.room.Relation

data class ProjectPropertyWithValueLocalDto(
    @Embedded
    @JvmField
    val propertyValue: ProjectPropertyValueLocalDto,

    @Relation(
        parentColumn = "propertyGuid",
        entityColumn = "guid"
    )
    @JvmField
    val property: ProjectPropertyLocalDto?,
)
