/*
 * Holds unsent draft text, keyed by the guid of its prompt.
 */
package app.comment.db

import java.util.UUID

data class DraftCommentLocalDto(
    @JvmField
    val promptGuid: UUID,
    @JvmField
    val commentText: String
)
