/*
 * Turns a list of connection items into Epoxy models for the hidden-connections RecyclerView. Each
 * item becomes a clickable cell that reports its connection identifier. Dividers sit between
 * cells, and one footer closes the list.
 */
package com.brivotor.app.connections.ui.hidden

import app.connections.model.Connection
import connectioncells.ConnectionCellModel
import app.connections2.ConnectionItem
import cells.StaticCellBinder
import com.airbnb.epoxy.TypedEpoxyController
import com.airbnb.epoxy.i0_2
import com.brivotor.android.getbusy.R
import identifiers.Identifier
import java.util.UUID

class HiddenConnectionsBindingController(
    private val onConnectionCellClicked: (Identifier<Connection, UUID>) -> Unit
) : TypedEpoxyController<List<ConnectionItem>>() {

    /**
     * For three items, this adds cell, divider, cell, divider, cell, then the footer, which makes
     * six models.
     */
    override fun buildModels(viewData: List<ConnectionItem>) {
        viewData.forEachIndexed { index, item ->
            ConnectionCellModel(
                viewData = item,
                onClick = onConnectionCellClicked
            ).addTo(this)

            // Only add a divider if it's not the last item in the viewData collection.
            if (index < viewData.lastIndex) {
                // Each divider's key contains text computed from the item's id, which keeps
                // dividers distinct from each other.
                StaticCellBinder(
                    "Divider-${i0_2.c(item.id)}",
                    R.layout.item_connection_cell_divider
                ).addTo(this)
            }
        }

        // The footer is added even when the list is empty.
        StaticCellBinder(
            "HiddenConnectionsFooter",
            R.layout.item_hidden_connections_footer
        ).addTo(this)
    }
}
