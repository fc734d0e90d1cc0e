/*
 * Stores one locally created comment: its own guid, its prompt's guid, text, type label, creation
 * time and a failed flag.
 */
package app.comment.db

import time.DateTime
import java.util.UUID

data class LocalCommentLocalDto(
    @JvmField
    val commentGuid: UUID,
    @JvmField
    val promptGuid: UUID,
    @JvmField
    val commentText: String,
    @JvmField
    val type: String,
    @JvmField
    val createdAt: DateTime,
    @JvmField
    val failed: Boolean
)
