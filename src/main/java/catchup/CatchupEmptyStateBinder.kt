/*
 * Epoxy model that shows the given text in a single TextView, using the catch-up empty-state
 * layout.
 */
package catchup

import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.brivotor.android.getbusy.R

data class CatchupEmptyStateBinder(
    private val text: String,
) : EpoxyModel<TextView>() {

    init {
        // Every instance shares this fixed id.
        id("CatchupEmptyState")
    }

    override fun getDefaultLayout(): Int {
        return R.layout.item_catchup_empty_state
    }

    override fun bind(itemView: TextView) {
        itemView.text = text
    }
}
