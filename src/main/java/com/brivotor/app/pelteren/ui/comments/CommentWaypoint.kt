/*
 * Marks where a comments list should scroll once comments show: nowhere, to the last item, or to
 * the position tied to a last-read comment.
 */
package com.brivotor.app.pelteren.ui.comments

import app.activity.Comment
import identifiers.Identifier
import java.util.UUID

sealed class CommentWaypoint {
    object NoWaypoint : CommentWaypoint()
    object LastCommentWaypoint : CommentWaypoint()
    data class NewCommentsWaypoint(
        val lastReadComment: Identifier<Comment, UUID>,
    ) : CommentWaypoint()
}
