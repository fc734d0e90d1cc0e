package app.tags.flow

import identifiers.Identifier
import java.util.UUID

/**
 * A tag is identified by id; the label is only for display and sorting.
 */
data class Tag(
    val id: Identifier<Tag, UUID>,
    @JvmField
    val type: TagType,
    val label: String,
) {
    /** The id, under the name most callers read it by (a field, as the Java dispatchers read it). */
    @JvmField
    val tagId: Identifier<Tag, UUID> = id
}
