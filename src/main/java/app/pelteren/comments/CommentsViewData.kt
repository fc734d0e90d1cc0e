/*
 * Bundles the comment list, the new-comment waypoint and an optional typing indicator into one UI
 * state value.
 */
package app.pelteren.comments

import com.brivotor.app.pelteren.ui.comments.CommentWaypoint
import app.pelteren.flow.TypingIndicator

data class CommentsViewData(
        val comments: List<CommentViewData>,
        val newCommentWaypoint: CommentWaypoint,
        val typingIndicator: TypingIndicator?
)
