/*
 * Binds one avatar into an ImageView through bindAvatar with a CircleBackground style, and sends
 * taps to the callback with that avatar's connection id. bind reads the private constructor
 * values, not the item and onClick copies.
 */
package app.connection.avatar

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.connections.model.Connection
import app.team.avatar.AvatarStyle
import app.team.avatar.bindAvatar
import com.airbnb.epoxy.EpoxyModel
import com.brivotor.android.getbusy.R
import identifiers.Identifier
import java.util.UUID

data class ConnectionAvatarRailCellBinder(
    private val viewData: ConnectionAvatarViewData,
    private val onClicked: (Identifier<Connection, UUID>) -> Unit
) : EpoxyModel<ImageView>() {
    /** The view data and the click callback under the names the Java click router reads. */
    @JvmField
    internal val item: ConnectionAvatarViewData = viewData

    @JvmField
    internal val onClick: (Identifier<Connection, UUID>) -> Unit = onClicked

    override fun getDefaultLayout() = R.layout.item_connection_avatar_rail_cell

    override fun bind(avatarView: ImageView) {
        avatarView.bindAvatar(viewData.avatar, AvatarStyle.CircleBackground(10))
        // The listener is replaced on each bind, so a recycled view reports the id of the avatar
        // it now shows.
        avatarView.setOnClickListener { onClicked(viewData.connectionId) }
    }

    /**
     * Runs when Epoxy creates the view, not on every bind, so the clipping is set once per view.
     */
    override fun buildView(parent: ViewGroup): View {
        return super.buildView(parent).apply {
            clipToOutline = true
        }
    }
}
