/*
 * Watches adapter insertions and, on any insert, smoothly scrolls the participants recycler to its
 * last item, regardless of where the new items went.
 */
package app.obrotia.flow

import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.brivotor.app.obrotia.ui.create.ObroTiaActivity

/**
 * Smoothly scrolls to the controller's position when items are inserted.
 */
class InsertScrollObserver(
    private val activity: ObroTiaActivity,
    private val controller: EpoxyControllerAdapter
) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(position: Int, itemCount: Int) {
        super.onItemRangeInserted(position, itemCount)
        // The last index is itemCount - 1, so with 4 items it scrolls to position 3.
        activity.contentBinding.contentObroTiaParticipantsRecycler.smoothScrollToPosition(controller.itemCount - 1)
    }
}
