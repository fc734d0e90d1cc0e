package com.brivotor.app.connections.ui.search

import com.airbnb.epoxy.TypedEpoxyController
import identifiers.Identifier
import connectioncells.ConnectionCellModel
import connectioncells.ConnectionDividerModel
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

            // Dividers go only between rows: three connections give two dividers, and one
            // connection gives none.
            if (index < viewData.lastIndex) {
                ConnectionDividerModel(
                    "Divider-${connection.id}",
                ).addTo(this@ConnectionSearchBindingController)
            }
        }
    }
}
