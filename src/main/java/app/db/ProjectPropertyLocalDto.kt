/*
 * A project property's name, keyed by an indexed property GUID.
 */
package app.db

import androidx.room.ColumnInfo
import java.util.UUID

data class ProjectPropertyLocalDto(
    @JvmField
    val name: String,
    @ColumnInfo(index = true)
    @JvmField
    val guid: UUID,
)
