/*
 * Room row for a tag with its total and active counts, which toTag converts to a domain Tag.
 */
package app.model.tag

import androidx.room.ColumnInfo
import app.tags.flow.Tag
import app.tags.flow.TagType
import java.util.UUID
import identifiers.Identifier

data class TagDetailsLocalDto(
    @ColumnInfo("tag_guid")
    @JvmField
    val tagGuid: UUID,
    @JvmField
    val type: String,
    @JvmField
    val label: String,
    @JvmField
    val count: Int,
    @ColumnInfo("active_count")
    @JvmField
    val activeCount: Int
) {
    /**
     * Drops both counts. A type string that matches no TagType label falls back to defaultType, so
     * the result is never null.
     */
    fun toTag(defaultType: TagType): Tag {
        return Tag(
            id = Identifier(tagGuid),
            type = TagType.fromLabel(type) ?: defaultType,
            label = label
        )
    }
}
