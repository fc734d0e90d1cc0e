package com.brivotor.app.pelteren.ui.comments

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyModel
import com.brivotor.android.getbusy.R
import app.pelteren.comments.CommentsScrollState
import app.pelteren.comments.ScrollToTopOnInsertObserver
import com.brivotor.app.pelteren.ui.PelteRenActivity

class CommentsListModel(
    private val activity: PelteRenActivity,
    private val bindingController: CommentsBindingController,
    private val collapseHeader: () -> Unit
) : EpoxyModel<RecyclerView>() {

    init {
        // Set stable ID for this model
        id("Comments")
    }

    val scrollTracker = CommentsScrollState()
    var recyclerView: RecyclerView? = null
    private var hasScrolled = false
    private var insertObserver: ScrollToTopOnInsertObserver? = null

    override fun getDefaultLayout() = R.layout.item_prompt_detail_comments

    // When the model is first created, binded, etc
    override fun buildView(parent: ViewGroup): View {
        val recyclerView = (super.buildView(parent) as RecyclerView).also { this.recyclerView = it }

        // This is essential for emulating the effect of the comments starting from the bottom
        val layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, true)
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)

        // The scroll listener is attached once per built view and the observer replaces any earlier
        // one; bind only swaps the adapter, so reused views keep a single set of listeners.
        insertObserver?.let { bindingController.adapter.unregisterAdapterDataObserver(it) }
        insertObserver = ScrollToTopOnInsertObserver(bindingController.adapter, this, recyclerView)
                .also { bindingController.adapter.registerAdapterDataObserver(it) }

        recyclerView.addOnScrollListener(CommentsScrollState.KeyboardDismissScrollListener(
                scrollTracker,
                activity,
                collapseHeader
        ))

        return recyclerView
    }

    // When the model is reused, binded again, etc
    override fun bind(view: RecyclerView) {
        recyclerView = view

        view.adapter = bindingController.adapter

        val viewData = bindingController.currentData
        val hasComments = viewData?.comments?.isNotEmpty() == true

        // With no comments there is nothing to scroll to, and hasScrolled stays false so a later
        // bind with data can still scroll.
        if (hasComments) {
            scrollToWaypoint(view)
        }
    }

    /**
     * Runs at most once per model instance; later binds or data changes never move the list again,
     * so the user's own scrolling is not overridden.
     */
    fun scrollToWaypoint(view: RecyclerView) {
        if (hasScrolled) {
            return
        }
        hasScrolled = true
        val scrollPos = when (bindingController.currentData?.newCommentWaypoint) {
            null,
            CommentWaypoint.NoWaypoint        -> null
            // With reverse layout the last adapter position is drawn at the top, so this scrolls
            // to the oldest end of the list.
            CommentWaypoint.LastCommentWaypoint -> bindingController.adapter.itemCount - 1
            is CommentWaypoint.NewCommentsWaypoint -> bindingController.newCommentWaypointPosition
        }

        if (scrollPos != null) {
            // The 100 ms delay lets the adapter and layout settle first; scrolling immediately
            // could target a position that is not laid out yet.
            view.postDelayed(ScrollToPositionRunnable(view, scrollPos), 100)
        }
    }

    private class ScrollToPositionRunnable(
        private val recyclerView: RecyclerView,
        private val position: Int,
    ) : Runnable {
        override fun run() {
            recyclerView.scrollToPosition(position)
        }
    }
}
