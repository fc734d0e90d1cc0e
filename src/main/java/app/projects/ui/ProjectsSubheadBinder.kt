/*
 * An Epoxy model that shows a section subhead as a single TextView.
 */
package app.projects.ui

import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.brivotor.android.getbusy.R

internal data class ProjectsSubheadBinder(
    private val headerTitle: String,
) : EpoxyModel<TextView>() {

    init {
        // The id comes from the title alone, so subhead titles must differ within one list for
        // Epoxy to tell them apart.
        id("ProjectsSubhead-$headerTitle")
    }

    override fun getDefaultLayout(): Int {
        return R.layout.item_projects_subhead
    }

    override fun bind(itemView: TextView) {
        itemView.text = headerTitle
    }
}
