/*
 * Epoxy model that shows a secondary subhead title in a TextView; the title also serves as the
 * model id, so equal titles share an id.
 */
package app.clicks

import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.brivotor.android.getbusy.R

data class AssignedToMeSecondarySubheadBinder(
    val headerTitle: String
) : EpoxyModel<TextView>() {

    init {
        id(headerTitle)
    }

    override fun getDefaultLayout(): Int = R.layout.item_assigned_to_me_subhead_secondary

    override fun bind(view: TextView) {
        view.text = headerTitle
    }
}
