/*
 * Builds Epoxy models for a filter list, emitting per section an optional subhead and then one
 * cell binder per filter; every cell shares the click callback given to the constructor.
 */
package com.brivotor.app.filters.ui

import android.content.Context
import app.cardsection.addDividedItems
import com.airbnb.epoxy.TypedEpoxyController
import app.filters.Filter
import app.filters.FilterCellBinder
import app.filters.FilterSectionViewData
import app.resources2.dpToPx
import app.views.ListSubheadBinder

class FiltersBindingController<FilterT : Filter>(
    private val context: Context,
    private val onCellClicked: (FilterT) -> Unit,
) : TypedEpoxyController<List<FilterSectionViewData<FilterT>>>() {
    /**
     * @see [EpoxyController#buildModels]
     */
    override fun buildModels(sections: List<FilterSectionViewData<FilterT>>) {
        for (section in sections) {
            section.headerTitle?.let { headerTitle ->
                val subheadPadding = context.dpToPx(32)
                // The 32 dp subhead padding is converted to pixels again for each section that has
                // a title.
                add(ListSubheadBinder(headerTitle, subheadPadding))
            }
            addDividedItems(section.cells.size, 0) { pos, itemType ->
                FilterCellBinder(itemType, section.cells[pos], onCellClicked)
            }
        }
    }
}
