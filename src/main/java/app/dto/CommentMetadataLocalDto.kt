/*
 * Holds two UUID lists that may each be null, and null is a different value from an empty list.
 */
package app.dto

import java.util.UUID

data class CommentMetadataLocalDto(
    @JvmField
    val attachmentGuids: List<UUID>?,
    @JvmField
    val attachmentVersionGuids: List<UUID>?,
)
