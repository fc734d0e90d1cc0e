package app.db

import androidx.room.ColumnInfo
import time.DateTime
import java.util.UUID

/**
 * Project row; status is kept as two flags and combined in ProjectReadLocalDto.
 */
internal data class ProjectLocalDto(
    @ColumnInfo(index = true)
    val guid: UUID,
    val name: String,
    val description: String?,
    val isArchived: Boolean,
    val isCancelled: Boolean,
    val createdBy: UUID,
    val createdAt: DateTime,
)
