package com.brivotor.app.garrerel.ui.collection

import android.content.Context
import com.airbnb.epoxy.TypedEpoxyController
import app.cardsection.SectionItemType
import app.cardsection.addDividedItems
import app.resources2.dpToPx
import app.evnotia.GarreRelCellBinder
import app.evnotia.GarreRelCellViewData
import app.views.ListFooterBinder
import app.views.ListSubheadBinder
import com.brivotor.app.garrerel.ui.collection.CollectionCell as GarreRelCellType

/**
 * Epoxy controller for the Smart Views screen. Renders built-in smart view cells and tag cells
 * in a single list with section headings, dividers and footers.
 *
 * @property context Used to convert spacing from dp to pixels.
 * @property onCellClicked Callback invoked when the user taps a [GarreRelCellType].
 */
class GarreRelBindingController(
    private val context: Context,
    private val onCellClicked: (GarreRelCellType) -> Unit,
) : TypedEpoxyController<GarreRelViewData>() {

    /**
     * Emits an optional subheading, the cells with dividers chosen by position, then an optional
     * footer, in that order.
     */
    private fun addSection(section: GarreRelViewData.Section<GarreRelCellViewData>) {
        if (section.heading != null) {
            add(
                ListSubheadBinder(
                    headerTitle = section.heading!!,
                    marginTop = context.dpToPx(32),
                ),
            )
        }

        // The index runs from 0 to cells.size - 1 and is used to read the cell; an empty section
        // adds no cell models.
        addDividedItems(section.cells.size, 0) { index: Int, itemType: SectionItemType ->
            GarreRelCellBinder(
                itemType = itemType,
                viewData = section.cells[index],
                onCellClicked = onCellClicked,
            )
        }

        if (section.footer != null) {
            add(
                ListFooterBinder(
                    footerText = section.footer!!,
                    marginTop = context.dpToPx(32),
                ),
            )
        }
    }

    override fun buildModels(viewData: GarreRelViewData) {
        // The smart views section always comes first; tags are appended only when that section is
        // present.
        addSection(viewData.garreRelSection)
        viewData.tagsSection?.let { addSection(it) }
    }
}
