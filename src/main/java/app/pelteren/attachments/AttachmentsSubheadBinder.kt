/*
 * Epoxy model that shows a section heading as the text of a TextView; its id is built from the
 * title, so two subheads with the same title get the same id.
 */
package app.pelteren.attachments

import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.brivotor.android.getbusy.R

data class AttachmentsSubheadBinder(
    val headerTitle: String,
) : EpoxyModel<TextView>() {
    init {
        id("AttachmentsSubhead-$headerTitle")
    }

    override fun bind(itemView: TextView) {
        itemView.text = headerTitle
    }

    override fun getDefaultLayout(): Int {
        return R.layout.item_attachments_subhead
    }
}
