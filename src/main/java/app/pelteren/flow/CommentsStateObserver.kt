/*
 * Pushes new comments data into the comments binding controller. If the detail view's comments
 * binder already has a RecyclerView, it then asks the binder to scroll to its waypoint.
 */
package app.pelteren.flow

import app.pelteren.comments.CommentsViewData
import com.brivotor.app.pelteren.ui.PelteRenActivity

class CommentsStateObserver(private val activity: PelteRenActivity) {

    suspend fun invoke(state: CommentsViewData) {
        activity.commentsBindingController.setData(state)
        val commentsBinder = activity.detailBindingController.commentsBinder
        commentsBinder.recyclerView?.let { recyclerView ->
            commentsBinder.scrollToWaypoint(recyclerView)
        }
    }
}
