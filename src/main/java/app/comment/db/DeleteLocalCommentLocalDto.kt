/*
 * Carries the guid of the local comment that deleteLocalComment removes.
 */
package app.comment.db

import java.util.UUID

data class DeleteLocalCommentLocalDto(
    @JvmField
    val commentGuid: UUID
)
