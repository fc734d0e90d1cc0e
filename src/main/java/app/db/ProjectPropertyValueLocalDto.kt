package app.db

import androidx.room.ColumnInfo
import java.util.UUID

/**
 * Both keys are indexed because values are looked up by project and by property.
 */
internal data class ProjectPropertyValueLocalDto(
    @ColumnInfo(index = true)
    val projectGuid: UUID,
    @ColumnInfo(index = true)
    val propertyGuid: UUID,
    val value: String?,
)
