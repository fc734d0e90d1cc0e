/*
 * Turns TemplateSelectionViewData into Epoxy models. Each template cell gets a cell binder that
 * forwards clicks through the constructor callback, and a static divider goes between neighbouring
 * cells.
 */
package com.brivotor.app.obrotia.ui.templates

import cells.StaticCellBinder
import app.templates.model.TemplateSummary
import com.airbnb.epoxy.TypedEpoxyController
import com.brivotor.android.getbusy.R
import identifiers.Identifier
import template.selection.TemplateSelectionCellBinder
import template.selection.TemplateSelectionViewData
import java.util.UUID

class TemplateSelectionBindingController public constructor(
    private val onTemplateCellClicked: (Identifier<TemplateSummary, UUID>) -> Unit,
) : TypedEpoxyController<TemplateSelectionViewData>() {

    override fun buildModels(viewData: TemplateSelectionViewData) {
        viewData.cells.forEachIndexed { index, cell ->
            TemplateSelectionCellBinder(cell, onTemplateCellClicked).addTo(this)

            // With three cells, lastIndex is 2, so dividers follow indices 0 and 1 only, and an
            // empty list builds nothing. Each divider ID embeds its cell's id, which keeps divider
            // model IDs distinct from one another.
            if (index < viewData.cells.lastIndex) {
                StaticCellBinder(
                    "Divider-${cell.id}",
                    R.layout.item_template_selection_cell_divider
                ).addTo(this)
            }
        }
    }
}
