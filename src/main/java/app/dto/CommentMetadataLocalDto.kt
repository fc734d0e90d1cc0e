package app.dto

import java.util.UUID

/**
 * Both lists are nullable, so a missing list is distinct from an empty one.
 */
data class CommentMetadataLocalDto(
    val attachmentGuids: List<UUID>?,
    val attachmentVersionGuids: List<UUID>?,
)
