package app.db

import androidx.room.ColumnInfo
import java.util.UUID

/**
 * Property definition, found by guid from its values.
 */
data class ProjectPropertyLocalDto(
    @ColumnInfo(index = true)
    @JvmField
    val guid: UUID,
    @JvmField
    val name: String,
)
