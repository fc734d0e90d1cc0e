/*
 * Epoxy model that shows a sheet's header string in a TextView inflated from
 * item_action_sheet_header.
 */
package app.actionsheet

import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.brivotor.android.getbusy.R

data class ActionSheetHeaderBinder(val text: String) : EpoxyModel<TextView>() {

    init {
        // Every header model gets this same fixed id.
        id("Header")
    }

    override fun bind(itemView: TextView) {
        itemView.apply {
            this.text = this@ActionSheetHeaderBinder.text
        }
    }

    override fun getDefaultLayout(): Int = R.layout.item_action_sheet_header
}
