/*
 * Renders one filter as an Epoxy row with a name and an optional count, and reports clicks with
 * the row's filter. The constructor sets a stable id, createBinding wraps the inflated view, and
 * bind fills the texts, applies the section background and attaches the click listener.
 */
package app.filters

import android.view.View
import androidx.viewbinding.ViewBinding
import app.binding.LinearTextPairBinding2
import app.cardsection.SectionItemType
import com.brivotor.android.getbusy.R
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel

data class FilterCellBinder<FilterT : Filter>(
    private val itemType: SectionItemType,
    private val viewData: FilterViewData<FilterT>,
    private val onClicked: (FilterT) -> Unit,
) : ViewBindingEpoxyModel<ViewBinding>() {
    /** The view data and the click callback under the names the Java click router reads. */
    @JvmField
    internal val item: FilterViewData<FilterT> = viewData

    @JvmField
    internal val onClick: (FilterT) -> Unit = onClicked

    //region modelState

    init {
        // The id comes from the filter, so Epoxy can match rows across updates by filter rather
        // than by position.
        id(viewData.filter.filterId())
    }

    //endregion modelState

    //region viewHolder

    override fun getDefaultLayout() = R.layout.item_filter_cell

    override fun bind(holder: ViewBinding) {
        // The cast holds because createBinding is the only source of the binding and it always
        // returns LinearTextPairBinding2.
        val binding = holder as LinearTextPairBinding2
        val root = binding.root
        itemType.applyBackground(root)
        binding.textView.text = viewData.name
        val countView = binding.textView2
        val count = viewData.count
        countView.text = count
        // A null count hides the count view entirely, so no empty space is left for it.
        countView.visibility = if (count == null) View.GONE else View.VISIBLE
        root.setOnClickListener {
            onClicked(viewData.filter)
        }
    }

    override fun createBinding(view: View) = LinearTextPairBinding2.bind(view)

    //endregion viewHolder
}
