package app.db

import androidx.room.ColumnInfo
import java.util.UUID

/**
 * Property definition, found by guid from its values.
 */
internal data class ProjectPropertyLocalDto(
    @ColumnInfo(index = true)
    val guid: UUID,
    val name: String,
)
