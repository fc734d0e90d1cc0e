package app.comment.db

import app.time.DateTime
import java.util.UUID

/**
 * failed marks a local comment whose send did not succeed. The type field is a raw string.
 */
data class LocalCommentLocalDto(
    val commentGuid: UUID,
    val promptGuid: UUID,
    val commentText: String,
    val type: String,
    val createdAt: DateTime,
    val failed: Boolean
)
