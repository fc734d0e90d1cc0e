/*
 * When rows are removed from the relations adapter, it passes the recycler's current measured
 * height to setRecyclerHeight, then after 250 ms starts a ScrollAnimationRunnable that shrinks the
 * height by one row.
 */
package app.toolbar

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivotor.app.documents.ui.create.DocumentCreationActivity

class RelationsAdapterObserver(
    private val activity: DocumentCreationActivity
) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        super.onItemRangeRemoved(positionStart, itemCount)

        val recyclerView = activity.contentBinding.contentDocumentCreationRelationsRecycler
        // The cast throws if the recycler uses any other layout manager.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // If no view sits at positionStart, itemHeight is 0 and the animation starts and ends at
        // the same height.
        val itemHeight = layoutManager.findViewByPosition(positionStart)?.measuredHeight ?: 0
        val measuredHeight = recyclerView.measuredHeight
        activity.setRecyclerHeight(measuredHeight, recyclerView)
        val scrollAnimationRunnable = ScrollAnimationRunnable(
            measuredHeight,
            itemHeight,
            activity,
            recyclerView
        )
        recyclerView.postDelayed(
            scrollAnimationRunnable,
            250
        )
    }
}
