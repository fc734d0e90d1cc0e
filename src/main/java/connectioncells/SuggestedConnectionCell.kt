/*
 * Binds a connection into a suggestion grid cell with its title and avatar, and reports the
 * connection's id on click.
 */
package connectioncells

import android.view.View
import app.binding.ItemSuggestedConnectionCellBinding
import app.connections.model.Connection
import app.connections2.ConnectionItem
import app.team.avatar.AvatarStyle
import app.team.avatar.bindAvatar
import com.brivotor.android.getbusy.R
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel
import identifiers.Identifier
import java.util.UUID

/**
 * A suggested connection in the grid of the suggested connections: a large avatar over the name.
 */
data class SuggestedConnectionCell(
    val viewData: ConnectionItem,
    val onClick: (Identifier<Connection, UUID>) -> Unit,
) : ViewBindingEpoxyModel<ItemSuggestedConnectionCellBinding>() {

    init {
        // The prefix keeps this id apart from the bare id string a ConnectionCellModel takes for
        // the same connection, so both kinds can sit in one controller without clashing.
        id("Suggested-" + viewData.id)
    }

    override fun getDefaultLayout(): Int = R.layout.item_suggested_connection_cell

    override fun createBinding(view: View): ItemSuggestedConnectionCellBinding = ItemSuggestedConnectionCellBinding.bind(view)

    override fun bind(binding: ItemSuggestedConnectionCellBinding) = with(binding) {
        itemSuggestedConnectionCellTitle.text = viewData.title
        itemSuggestedConnectionCellAvatar.bindAvatar(viewData.icon, AvatarStyle.CircleBackground(12))
        // Replaced on every bind, so a recycled cell reports its current connection.
        root.setOnClickListener { onClick(viewData.id) }
    }
}
