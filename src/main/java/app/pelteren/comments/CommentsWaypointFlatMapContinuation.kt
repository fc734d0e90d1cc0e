/*
 * Emits a CommentsViewData for every value of the link-preview flow built from the given comments.
 * CommentWaypointFlowMapper turns each value into view data with the waypoint and the typing
 * indicator attached. The anonymous Flow only wraps that mapper so emitAll can forward into this
 * collector, and emitAll suspends until the preview flow completes.
 */
package app.pelteren.comments

import com.brivotor.app.pelteren.ui.comments.CommentsChildViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun FlowCollector<CommentsViewData>.emitWaypointComments(
        commentsHolder: CommentsChildViewModel,
        it: CommentsViewData,
        computedWaypoint: CommentsChildViewModel.Outputs
) {
    val commentsWithPreviews = commentsHolder.linkPreviewRepository.applyLinkPreviews(it.comments)

    // Each link preview update is turned into a new CommentsViewData for the same comments.
    emitAll(object : Flow<CommentsViewData> {
        override suspend fun collect(collector: FlowCollector<CommentsViewData>) {
            commentsWithPreviews.collect(CommentWaypointFlowMapper(collector, it, commentsHolder, computedWaypoint))
        }
    })
}
