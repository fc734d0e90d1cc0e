/*
 * Builds the search result list. Each item becomes a connection cell wired to the click callback,
 * and a divider is placed between neighbouring cells.
 */
package com.brivotor.app.connections.ui.search

import com.airbnb.epoxy.TypedEpoxyController
import identifiers.Identifier
import connectioncells.ConnectionCellModel
import cells.StaticCellBinder
import com.brivotor.android.getbusy.R
import app.connections2.ConnectionItem
import app.connections.model.Connection
import java.util.UUID

class ConnectionSearchBindingController(
    private val onConnectionCellClicked: (Identifier<Connection, UUID>) -> Unit,
) : TypedEpoxyController<List<ConnectionItem>>() {
    override fun buildModels(viewData: List<ConnectionItem>) {
        viewData.forEachIndexed { index, connection ->
            ConnectionCellModel(
                connection,
                onConnectionCellClicked,
            ).addTo(this@ConnectionSearchBindingController)

            // With three items, indices 0 and 1 get a divider and index 2 (lastIndex) does not. An
            // empty list adds no models.
            if (index < viewData.lastIndex) {
                StaticCellBinder(
                    "Divider-${connection.id}",
                    R.layout.item_connection_cell_divider,
                ).addTo(this@ConnectionSearchBindingController)
            }
        }
    }
}
