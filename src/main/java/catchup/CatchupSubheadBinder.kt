/*
 * Epoxy model that shows a section title in a TextView, with the title also serving as its id.
 */
package catchup

import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.brivotor.android.getbusy.R

data class CatchupSubheadBinder(
    private val headerTitle: String,
) : EpoxyModel<TextView>() {
    init {
        // Two subheads with the same title get the same Epoxy id.
        id(headerTitle)
    }

    override fun getDefaultLayout(): Int {
        return R.layout.item_catchup_subhead
    }

    override fun bind(itemView: TextView) {
        itemView.text = headerTitle
    }
}
