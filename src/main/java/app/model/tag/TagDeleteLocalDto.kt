/*
 * Holds only a tag's GUID from the tag_guid column, the key TagRepository.deleteTag takes.
 */
package app.model.tag

import androidx.room.ColumnInfo
import java.util.UUID

data class TagDeleteLocalDto(
    @ColumnInfo(name = "tag_guid")
    @JvmField
    val tagGuid: UUID
)
