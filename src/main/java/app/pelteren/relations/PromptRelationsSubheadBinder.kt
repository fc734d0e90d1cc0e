/*
 * An Epoxy model that shows a relations section heading in a TextView.
 */
package app.pelteren.relations

import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.brivotor.android.getbusy.R

internal data class PromptRelationsSubheadBinder(val headerTitle: String) : EpoxyModel<TextView>() {
    init {
        // The id is built from the title, so two subheads in one list need different titles.
        id("PromptRelationsSubhead-$headerTitle")
    }

    override fun bind(itemView: TextView) {
        itemView.text = headerTitle
    }

    override fun getDefaultLayout() = R.layout.item_prompt_relations_subhead
}
