/*
 * Turns each comment list emitted upstream into a CommentsViewData for the downstream collector,
 * adding a new-comment waypoint and the typing indicator taken from the initial view data. The
 * waypoint depends on the view model's current combined prompt state and is cached in the shared
 * Outputs object, so later emissions reuse it rather than recomputing it. When no prompt state is
 * present, NoWaypoint is used. Computing the waypoint compares the current user's last-read time
 * with comment creation times.
 */
package app.pelteren.comments

import com.brivotor.app.pelteren.ui.comments.CommentWaypoint
import com.brivotor.app.pelteren.ui.comments.CommentsChildViewModel
import kotlinx.coroutines.flow.FlowCollector
import app.activity.CurrentUserParticipant
import app.activity.Prompt

class CommentWaypointFlowMapper(
        private val downstream: FlowCollector<CommentsViewData>,
        private val commentsViewData: CommentsViewData,
        private val viewModel: CommentsChildViewModel,
        private val waypointState: CommentsChildViewModel.Outputs
) : FlowCollector<List<CommentViewData>> {
    override suspend fun emit(comments: List<CommentViewData>) {
        // The waypoint is computed once from the first comments and then reused.
        val computedWaypoint = viewModel.combinedPromptState.value?.let {
            // A cached waypoint wins whenever one is set. Otherwise it is computed from the
            // comments supplied at construction, not from the incoming list, and stored for every
            // later emission.
            waypointState.newCommentWaypoint ?: computeWaypoint(it.prompt, commentsViewData.comments)
                    .also { waypoint -> waypointState.newCommentWaypoint = waypoint }
        } ?: CommentWaypoint.NoWaypoint

        downstream.emit(
                CommentsViewData(
                        comments,
                        computedWaypoint,
                        commentsViewData.typingIndicator
                )
        )
    }

    /**
     * Returns NoWaypoint unless the prompt's read state allows acting. Otherwise the choice
     * depends on the current user's last-read time.
     */
    private fun computeWaypoint(prompt: Prompt, comments: List<CommentViewData>): CommentWaypoint {
        val computedWaypoint: CommentWaypoint
        if (prompt.read?.canAct != true) {
            computedWaypoint = CommentWaypoint.NoWaypoint
        } else {
            // If no participant is the current user, lastRead is also null.
            val lastRead = prompt.participants
                    .firstOrNull { it.participant is CurrentUserParticipant }
                    ?.lastRead

            when {
                // No last-read time, whether from a missing value or a missing participant, gives
                // LastCommentWaypoint.
                lastRead == null -> computedWaypoint = CommentWaypoint.LastCommentWaypoint
                // Example: with createdAt values 5, 3, 1 and lastRead 4, the newest (5) is after
                // 4, so the waypoint goes on the comment at 3. If every comment were after 4, the
                // result would be LastCommentWaypoint. An empty list, or a newest comment not
                // after lastRead, falls through to NoWaypoint.
                comments.isNotEmpty() && comments[0].createdAt > lastRead -> {
                    // Comments are newest first: the waypoint sits at the first comment already read.
                    val firstReadComment = comments.firstOrNull { it.createdAt <= lastRead }
                    computedWaypoint = if (firstReadComment == null) {
                        CommentWaypoint.LastCommentWaypoint
                    } else {
                        CommentWaypoint.NewCommentsWaypoint(firstReadComment.commentId)
                    }
                }
                else                               -> computedWaypoint = CommentWaypoint.NoWaypoint
            }
        }
        return computedWaypoint
    }
}
