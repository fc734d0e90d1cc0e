/*
 * Shows connection avatars as a horizontal strip held in one RecyclerView item of an outer Epoxy
 * list. On each bind it builds a fresh nested adapter, so nothing carries over from an earlier
 * bind. The adapter gets one ConnectionAvatarRailCellBinder per primary avatar, then, only when
 * secondary avatars exist, a static divider cell and their cells. Every cell sends taps to the
 * same onAvatarClicked callback with that avatar's connection id.
 */
package app.connection.avatar

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.connections.model.Connection
import cells.StaticCellBinder
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.SimpleEpoxyAdapter
import com.brivotor.android.getbusy.R
import identifiers.Identifier
import java.util.UUID

data class ConnectionAvatarRailBinder(
    val primaryAvatars: List<ConnectionAvatarViewData>,
    val secondaryAvatars: List<ConnectionAvatarViewData> = emptyList(),
    val onAvatarClicked: (Identifier<Connection, UUID>) -> Unit
) : EpoxyModel<RecyclerView>() {

    init {
        // Every instance shares this fixed id, and Epoxy matches models across updates by id.
        id("ConnectionAvatarRail")
    }

    override fun getDefaultLayout() = R.layout.item_connection_avatar_rail

    override fun bind(itemView: RecyclerView) {
        val adapter = SimpleEpoxyAdapter()

        adapter.addModels(
            primaryAvatars.map {
                ConnectionAvatarRailCellBinder(
                    viewData = it,
                    onClicked = onAvatarClicked
                )
            }
        )

        // With 3 primary and 2 secondary avatars the adapter holds 6 models; with no secondary
        // avatars it holds only 3 and no divider.
        if (secondaryAvatars.isNotEmpty()) {
            adapter.addModels(
                StaticCellBinder(
                    binderId = "AvatarsDivider",
                    layoutRes = R.layout.item_connection_avatar_rail_divider_cell
                )
            )

            adapter.addModels(
                secondaryAvatars.map {
                    ConnectionAvatarRailCellBinder(
                        viewData = it,
                        onClicked = onAvatarClicked
                    )
                }
            )
        }

        // Set on every bind, horizontal and not reversed, so cells run in insertion order.
        itemView.layoutManager = LinearLayoutManager(itemView.context,
            LinearLayoutManager.HORIZONTAL,
            false)
        itemView.adapter = adapter
    }
}
