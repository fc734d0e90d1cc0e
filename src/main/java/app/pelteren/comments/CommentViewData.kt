/*
 * Carries one comment's id, text, creation time and CommentItem type. The id and text are exposed
 * as plain fields so Java code can read them directly.
 */
package app.pelteren.comments

import com.brivotor.app.pelteren.ui.comments.CommentItem
import identifiers.Identifier
import app.activity.Comment
import time.DateTime
import java.util.UUID

data class CommentViewData(
        @JvmField
        val commentId: Identifier<Comment, UUID>,
        @JvmField
        val text: String,
        val createdAt: DateTime,
        val type: CommentItem
)
