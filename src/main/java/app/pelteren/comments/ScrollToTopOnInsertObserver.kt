/*
 * Smoothly scrolls the list to position 0 when items are inserted, but not when the list was empty
 * before the insert or the user is scrolling.
 */
package app.pelteren.comments

import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.brivotor.app.pelteren.ui.comments.CommentsListModel

internal class ScrollToTopOnInsertObserver(
        private val adapter: EpoxyControllerAdapter,
        private val listState: CommentsListModel,
        private val recyclerView: RecyclerView
) : RecyclerView.AdapterDataObserver() {
    /**
     * Example: inserting 3 items into an adapter that now holds 3 returns early because 3 - 3 = 0,
     * while the same insert into an adapter holding 5 scrolls.
     */
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        super.onItemRangeInserted(positionStart, itemCount)

        // Only follow new items when the list was not empty and the user is not scrolling.
        if (adapter.itemCount - itemCount <= 0) return
        if (listState.scrollTracker.userScrolling) return

        recyclerView.smoothScrollToPosition(0)
    }
}
