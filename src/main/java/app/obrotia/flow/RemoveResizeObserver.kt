package app.obrotia.flow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivotor.app.obrotia.ui.create.ObroTiaActivity

/**
 * Animates relations' resizing when a relation is removed.
 */
class RemoveResizeObserver(
    private val activity: ObroTiaActivity
) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        super.onItemRangeRemoved(positionStart, itemCount)

        // Get the height of the item being removed
        val recyclerView = activity.contentBinding.contentObroTiaRelationsRecycler
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // This can be null when the removed row is off screen; the height then falls back to 0
        // with no shrink.
        val view = layoutManager.findViewByPosition(positionStart)
        val targetHeight = view?.measuredHeight ?: 0

        // Create animation to decrease height
        val fromHeight = recyclerView.measuredHeight

        // Pin the height to its current measured size before animating
        activity.setRecyclerHeight(fromHeight, recyclerView)

        // Waits 250 ms before the 125 ms shrink starts, which lets the removal settle first.
        recyclerView.postDelayed(
            ScrollAnimationRunnable(
                fromHeight,
                targetHeight,
                activity,
                recyclerView
            ),
            250
        )
    }
}
