/*
 * One project's value for one property; both GUIDs are indexed, and value may be null.
 */
package app.db

import androidx.room.ColumnInfo
import java.util.UUID

data class ProjectPropertyValueLocalDto(
    @ColumnInfo(index = true)
    @JvmField
    val projectGuid: UUID,
    @ColumnInfo(index = true)
    @JvmField
    val propertyGuid: UUID,
    @JvmField
    val value: String?,
)
