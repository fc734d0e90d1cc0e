/*
 * An Epoxy model for one clickable filters row that fills the full row width. It inflates
 * item_filters_cell, styles the root LinearLayout's background by its section position, and calls
 * onCellClicked on every tap.
 */
package app.filters

import android.view.View
import android.widget.LinearLayout
import app.binding.LinearLayoutBinding
import app.cardsection.SectionItemType
import com.brivotor.android.getbusy.R
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel

data class FiltersCellBinder(
    private val sectionItemType: SectionItemType = SectionItemType.SINGLE,
    @JvmField
    val onCellClicked: () -> Unit,
) : ViewBindingEpoxyModel<LinearLayoutBinding>() {

    /** A single cell on its own (what the screens' controllers add). */
    constructor(onCellClicked: () -> Unit) : this(SectionItemType.SINGLE, onCellClicked)

    init {
        // Every instance gets this same fixed id.
        id("FiltersCell")
    }

    override fun getDefaultLayout(): Int {
        return R.layout.item_filters_cell
    }

    /**
     * Takes the full row
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Returning the whole count fills the row at any grid width, e.g. 3 of 3 spans.
        return totalSpanCount
    }

    override fun bind(binding: LinearLayoutBinding) = with(binding) {
        root.let { view ->
            sectionItemType.applyBackground(view)
            view.setOnClickListener { onCellClicked() }
        }
    }

    override fun createBinding(view: View): LinearLayoutBinding {
        // The cast throws if the layout's root view is not a LinearLayout.
        return LinearLayoutBinding(view as LinearLayout)
    }
}
