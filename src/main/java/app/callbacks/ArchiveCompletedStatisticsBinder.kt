/*
 * Epoxy model for one statistics line above the completed archive. It builds a TitleBinding from
 * the inflated row and, on bind, writes the text it holds into it. Because it is a data class, a
 * new text makes the model unequal and so triggers a rebind.
 */
package app.callbacks

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.TitleBinding
import app.theme.ViewFinder
import com.brivotor.android.getbusy.R
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel

data class ArchiveCompletedStatisticsBinder(
    val statisticsText: String
) : ViewBindingEpoxyModel<TitleBinding>() {

    init {
        id("CompletedStatistics")
    }

    override fun getDefaultLayout() = R.layout.item_assigned_to_me_archive_statistics

    override fun createBinding(view: View): TitleBinding {
        // Looks up the text view under the root; if it is absent, the error names the missing
        // resource id instead of failing later on a null.
        val title = ViewFinder.findChildViewById(R.id.itemAssignedToMeArchiveStatisticsText, view) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(R.id.itemAssignedToMeArchiveStatisticsText)
            )
        // The row's root must be a LinearLayout, or this cast throws.
        return TitleBinding(view as LinearLayout, title)
    }

    override fun bind(binding: TitleBinding) {
        // The text is shown as given; an empty string leaves the line blank.
        binding.title.text = statisticsText
    }
}
