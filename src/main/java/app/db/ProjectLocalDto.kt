/*
 * One project's stored columns; guid is indexed for lookups, and the two flags decide the status
 * chosen in ProjectReadLocalDto.
 */
package app.db

import androidx.room.ColumnInfo
import time.DateTime
import java.util.UUID

data class ProjectLocalDto(
    @ColumnInfo(index = true)
    @JvmField
    val guid: UUID,
    @JvmField
    val name: String,
    @JvmField
    val description: String?,
    @JvmField
    val isArchived: Boolean,
    @JvmField
    val isCancelled: Boolean,
    @JvmField
    val createdBy: UUID,
    @JvmField
    val createdAt: DateTime,
)
