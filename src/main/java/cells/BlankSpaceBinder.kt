/*
 * Supplies an Epoxy row that stays empty and takes a given height, spanning the full grid width.
 */
package cells

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel
import com.brivotor.android.getbusy.R

data class BlankSpaceBinder(
    val binderId: String,
    val spaceHeight: Int
) : EpoxyModel<View>() {

    init {
        id(binderId)
    }

    override fun getDefaultLayout(): Int {
        return R.layout.item_blank_space
    }

    override fun bind(view: View) {
        // The cast needs the view to already have layout params. The height is taken as raw
        // pixels, and setting the params again triggers a new layout.
        view.layoutParams = (view.layoutParams as ViewGroup.LayoutParams).apply { height = spaceHeight }
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Returning the full span count makes the spacer take a whole row in a grid.
        return totalSpanCount
    }
}
