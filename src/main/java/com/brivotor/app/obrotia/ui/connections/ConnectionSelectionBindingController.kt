/*
 * Builds the connection picker's Epoxy models from one view data. Sections appear in a fixed
 * order: the create action when viewData.isCreateVisible is true, then Suggested, then All. Each
 * list section is skipped when it is empty. Each cell click reports the connection id to
 * onConnectionCellClicked.
 */
package com.brivotor.app.obrotia.ui.connections

import android.content.Context
import android.view.View
import app.cardsection.CardSectionActionCellBinder
import app.cardsection.addDividedItems
import app.connections.model.Connection
import app.connections.selection.ConnectionSelectionCellBinder
import app.connections.selection.ConnectionSelectionCellViewData
import app.connections.selection.ConnectionSelectionViewData
import app.resources2.dpToPx
import app.views.ListSubheadBinder
import com.airbnb.epoxy.TypedEpoxyController
import com.airbnb.epoxy.i0_2
import com.brivotor.android.getbusy.R
import identifiers.Identifier
import java.util.UUID

/**
 * Lists the create action (when offered), the suggested connections and all connections, each in
 * its own card section.
 */
class ConnectionSelectionBindingController(
    private val context: Context,
    private val onConnectionCellClicked: (Identifier<Connection, UUID>) -> Unit,
    private val onCreateClicked: (View) -> Unit,
) : TypedEpoxyController<ConnectionSelectionViewData>() {

    init {
        // Both sections number their dividers from zero; a repeated divider is dropped.
        setFilterDuplicates(true)
    }

    override fun buildModels(viewData: ConnectionSelectionViewData) {
        if (viewData.isCreateVisible) {
            // A one-item divided section holding only the create cell. Its second argument is 0
            // here, where the connection sections pass 72 dp.
            addDividedItems(1, 0) { _, sectionItemType ->
                CardSectionActionCellBinder(
                    cellId = "CreateConnection",
                    sectionItemType = sectionItemType,
                    actionText = context.getString(R.string.action_create_with_navigation),
                    onClicked = onCreateClicked,
                )
            }
        }
        // Suggested is added before All, so it always sits above it.
        addCells("Suggested", R.string.connection_selection_subhead_suggested, viewData.suggestedCells)
        addCells("All", R.string.connection_selection_subhead_all, viewData.allCells)
    }

    private fun addCells(section: String, titleResId: Int, cells: List<ConnectionSelectionCellViewData>) {
        // An empty list adds neither cells nor its subhead, so no bare heading appears.
        if (cells.isEmpty()) return
        ListSubheadBinder(context.getString(titleResId)).addTo(this)
        // Positions run from 0 to cells.size - 1; for three suggested cells the lambda is called
        // for 0, 1 and 2.
        addDividedItems(cells.size, context.dpToPx(72)) { position, sectionItemType ->
            val cell = cells[position]
            // A connection can be in both sections, so the section is part of the cell id.
            ConnectionSelectionCellBinder(
                itemType = sectionItemType,
                cellId = "$section-${i0_2.c(cell.id)}",
                viewData = cell,
                onCellClicked = onConnectionCellClicked,
            )
        }
    }
}
