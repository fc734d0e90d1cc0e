/*
 * Turns ConnectionsViewData into Epoxy models, choosing the layout by display type. SUGGESTED
 * builds a subhead with a "see all" action followed by one suggested cell per entry. ALL builds an
 * optional filters row, then connection cells with dividers between them. Every cell's click goes
 * to the same onConnectionCellClicked callback, and the subhead action goes to
 * suggestedSubheadActionClicked.
 */
package com.brivotor.app.connections.ui

import android.content.Context
import identifiers.Identifier
import cells.SuggestedSubhead
import com.airbnb.epoxy.TypedEpoxyController
import com.airbnb.epoxy.i0_2
import com.brivotor.android.getbusy.R
import connectioncells.ConnectionCellModel
import app.connections2.ConnectionsDisplayType
import cells.StaticCellBinder
import app.connections2.ConnectionsViewData
import app.connections2.ConnectionsFiltersBinder
import connectioncells.SuggestedConnectionCell
import app.view.GroupId
import app.connections.model.Connection
import java.util.UUID

class ConnectionsBindingController(
    private val context: Context,
    private val onConnectionCellClicked: (Identifier<Connection, UUID>) -> Unit,
    private val suggestedSubheadActionClicked: (GroupId) -> Unit,
    private val filtersClicked: () -> Unit
) : TypedEpoxyController<ConnectionsViewData>() {
    private fun buildAllConnections(viewData: ConnectionsViewData) {
        if (viewData.showFilters) {
            ConnectionsFiltersBinder(filtersClicked).addTo(this)
        }

        viewData.cells.forEachIndexed { index, model ->
            ConnectionCellModel(model, onConnectionCellClicked).addTo(this)

            // Dividers go only between cells, so n cells get n-1 dividers; for example, with 3
            // cells, dividers follow indexes 0 and 1. Each divider's id is derived from the cell
            // it follows, so every divider has its own id.
            if (index < viewData.cells.lastIndex) {
                StaticCellBinder("Divider-" + i0_2.c(model.id), R.layout.item_connection_cell_divider).addTo(this)
            }
        }
    }

    private fun buildSuggestedConnections(viewData: ConnectionsViewData) {
        SuggestedSubhead(
            title = context.getString(R.string.connections_subhead_suggested),
            actionTitle = context.getString(R.string.action_see_all),
            action =  suggestedSubheadActionClicked
        ).addTo(this)

        // The suggested layout adds no dividers and no filters row.
        viewData.cells.forEach { model ->
            SuggestedConnectionCell(model, onConnectionCellClicked).addTo(this)
        }
    }

    public override fun buildModels(viewData: ConnectionsViewData) {
        // Each display type maps to exactly one builder.
        when (viewData.displayType) {
            ConnectionsDisplayType.SUGGESTED -> buildSuggestedConnections(viewData)
            ConnectionsDisplayType.ALL -> buildAllConnections(viewData)
        }
    }
}
