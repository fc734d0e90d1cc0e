package app.model.tag

import androidx.room.ColumnInfo
import java.util.UUID

/**
 * Room projection of one tag-to-prompt link, keyed by both guids.
 */
data class TaggedPromptEntryLocalDto(
    @ColumnInfo(name = "tag_guid")
    val tagGuid: UUID,
    @ColumnInfo(name = "prompt_guid")
    val promptGuid: UUID
)
