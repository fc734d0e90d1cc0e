/*
 * Links one tag GUID to one prompt GUID through the tag_guid and prompt_guid columns.
 */
package app.model.tag

import androidx.room.ColumnInfo
import java.util.UUID

data class TaggedPromptEntryLocalDto(
    @ColumnInfo(name = "tag_guid")
    @JvmField
    val tagGuid: UUID,
    @ColumnInfo(name = "prompt_guid")
    @JvmField
    val promptGuid: UUID
)
