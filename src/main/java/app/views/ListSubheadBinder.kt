/*
 * Epoxy model that puts a subhead title into a TextView and, at bind time, overrides only the
 * margins given as non-null.
 */
package app.views

import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.brivotor.android.getbusy.R

data class ListSubheadBinder(
    val headerTitle: String,
    val marginHorizontal: Int? = null,
    val marginBottom: Int? = null,
    val marginTop: Int? = null,
): EpoxyModel<TextView>() {
    init {
        // The id derives from the title, so subheads with equal titles share one id.
        id("ListSubhead-$headerTitle")
    }

    override fun getDefaultLayout(): Int = R.layout.item_list_subhead

    override fun bind(itemView: TextView) {
        itemView.text = headerTitle

        if (itemView.layoutParams is ViewGroup.MarginLayoutParams) {
            // Reassigning layoutParams makes the view lay itself out again with the changed
            // margins.
            itemView.layoutParams = (itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginHorizontal?.let { marginStart = it; marginEnd = it }
                marginTop?.let { topMargin = it }
                marginBottom?.let { bottomMargin = it }
            }
        }

    }
}
