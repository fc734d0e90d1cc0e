/*
 * Epoxy model that shows the completed archive list as a nested RecyclerView. It builds the view
 * from its default layout, sets a vertical linear layout manager once, and on each bind attaches
 * the adapter of the binding controller it holds.
 */
package app.callbacks

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyModel
import com.brivotor.android.getbusy.R
import com.brivotor.app.assignedtome.ui.archive.ArchiveCompletedBindingController

data class ArchiveCompletedBinder(
    val bindingController: ArchiveCompletedBindingController
) : EpoxyModel<RecyclerView>() {

    init {
        // This id is fixed, so Epoxy diffs all instances as one row, and the data class equality
        // on the controller decides whether a rebind happens.
        id("Archived")
    }

    override fun bind(recyclerView: RecyclerView) {
        // Every bind sets the adapter again, so a recycled view always shows the current
        // controller's data.
        recyclerView.adapter = bindingController.adapter
    }

    override fun buildView(parent: ViewGroup): View {
        // The layout root must be a RecyclerView, or this cast throws.
        val recyclerView = super.buildView(parent) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.setHasFixedSize(true)
        return recyclerView
    }

    override fun getDefaultLayout() = R.layout.item_assigned_to_me_archive_completed
}
