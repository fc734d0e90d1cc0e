/*
 * Binds one connection into a list row with its title, optional subtitle and avatar, and reports
 * the connection's id on click. The model id comes from the connection id at construction, so the
 * list ties each row to its connection across rebuilds.
 */
package connectioncells

import android.view.View
import androidx.core.view.isVisible
import app.binding.ItemConnectionCellBinding
import app.connections.model.Connection
import app.connections2.ConnectionItem
import app.team.avatar.AvatarStyle
import app.team.avatar.bindAvatar
import com.brivotor.android.getbusy.R
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel
import identifiers.Identifier
import java.util.UUID

/**
 * A connection row of the connection lists (all connections, search, hidden connections).
 */
data class ConnectionCellModel(
    @JvmField
    val viewData: ConnectionItem,
    @JvmField
    val onClick: (Identifier<Connection, UUID>) -> Unit,
) : ViewBindingEpoxyModel<ItemConnectionCellBinding>() {

    init {
        // Set in init so the id exists before the model is added to a controller; the bare id
        // string means two rows for the same connection share an id.
        id(viewData.id.toString())
    }

    /** The row's connection and click callback under the names the Java click handler reads. */
    @JvmField
    val item: ConnectionItem = viewData

    @JvmField
    val onCellClicked: (Identifier<Connection, UUID>) -> Unit = onClick

    override fun getDefaultLayout(): Int = R.layout.item_connection_cell

    override fun createBinding(view: View): ItemConnectionCellBinding = ItemConnectionCellBinding.bind(view)

    override fun bind(binding: ItemConnectionCellBinding) = with(binding) {
        itemConnectionCellTitle.text = viewData.title
        itemConnectionCellSubtitle.text = viewData.subtitle
        // A null subtitle clears the text and hides the view.
        itemConnectionCellSubtitle.isVisible = viewData.subtitle != null
        itemConnectionCellAvatar.bindAvatar(viewData.icon, AvatarStyle.CircleBackground(8))
        // Set on every bind, which replaces the listener a recycled view kept from its previous
        // row.
        root.setOnClickListener { onClick(viewData.id) }
    }
}
