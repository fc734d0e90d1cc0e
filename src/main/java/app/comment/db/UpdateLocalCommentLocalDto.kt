/*
 * Carries a comment guid and the failed flag that updateComment stores.
 */
package app.comment.db

import java.util.UUID

data class UpdateLocalCommentLocalDto(
    @JvmField
    val commentGuid: UUID,
    @JvmField
    val failed: Boolean
)
