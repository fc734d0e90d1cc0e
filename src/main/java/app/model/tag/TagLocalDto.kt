/*
 * Room row with a tag's GUID, type and label, which TagRepository.updateTag takes and toTag
 * converts to a domain Tag.
 */
package app.model.tag

import androidx.room.ColumnInfo
import app.tags.flow.Tag
import app.tags.flow.TagType
import java.util.UUID
import identifiers.Identifier

data class TagLocalDto(
    @ColumnInfo("tag_guid")
    @JvmField
    val tagGuid: UUID,
    @JvmField
    val type: String,
    @JvmField
    val label: String
) {
    fun toTag(): Tag? {
        // Returns null when the type string matches no TagType label, unlike
        // TagDetailsLocalDto.toTag, which takes a default.
        return TagType.fromLabel(type)?.let { tagType ->
            Tag(
                id = Identifier(tagGuid),
                type = TagType.fromLabel(type) ?: tagType,
                label = label
            )
        }
    }
}
