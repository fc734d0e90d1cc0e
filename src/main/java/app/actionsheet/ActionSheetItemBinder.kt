/*
 * Epoxy model that shows one action as a TextView with its label and optional start icon, and
 * passes that action to onClicked when tapped.
 */
package app.actionsheet

import android.widget.TextView
import app.ui.actionsheet.ActionSheetItem
import com.airbnb.epoxy.EpoxyModel
import com.brivotor.android.getbusy.R

data class ActionSheetItemBinder(
    @JvmField
    val item: ActionSheetItem,
    @JvmField
    val onClicked: (ActionSheetItem) -> Unit
) : EpoxyModel<TextView>() {

    init {
        id(item.id)
    }

    override fun bind(itemView: TextView) {
        itemView.apply {
            this.text = item.label
            // Views are recycled, so a null icon clears any drawable left over from an earlier
            // binding.
            item.icon?.let {
                this.setCompoundDrawablesRelativeWithIntrinsicBounds(it, 0, 0, 0)
            } ?: this.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            setOnClickListener { onClicked(item) }
        }
    }

    override fun getDefaultLayout(): Int = R.layout.item_action_sheet_cell
}
