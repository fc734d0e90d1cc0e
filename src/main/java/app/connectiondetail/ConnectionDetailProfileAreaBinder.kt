/*
 * Epoxy row that shows the connection's avatar, name and optional subtitle from
 * ConnectionDetailViewData. A tap on the avatar or anywhere on the row calls onProfileClicked.
 * Epoxy visibility events become a true or false callback, so the host can react when the profile
 * area scrolls into or out of view. The id is fixed, so every instance shares one Epoxy id.
 */
package app.connectiondetail

import android.view.View
import androidx.core.view.isGone
import app.binding.ItemConnectionDetailProfileAreaBinding
import app.team.avatar.AvatarStyle
import app.team.avatar.bindAvatar
import com.brivotor.android.getbusy.R
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel

data class ConnectionDetailProfileAreaBinder(
    val viewData: ConnectionDetailViewData,
    @JvmField
    val onProfileClicked: () -> Unit,
    val onProfileVisibilityChanged: (Boolean) -> Unit,
) : ViewBindingEpoxyModel<ItemConnectionDetailProfileAreaBinding>() {

    init {
        id("ConnectionDetailProfileArea")
    }

    /** The profile click under the name the Java click handler reads. */
    @JvmField
    val onClick: () -> Unit = onProfileClicked

    override fun onViewBound(binding: ItemConnectionDetailProfileAreaBinding): Unit = with(binding) {
        // Clip the avatar image to its outline
        itemConnectionDetailProfileAreaAvatar.clipToOutline = true
    }

    override val layoutId = R.layout.item_connection_detail_profile_area

    override fun bind(binding: ItemConnectionDetailProfileAreaBinding): Unit = with(binding) {
        itemConnectionDetailProfileAreaAvatar.bindAvatar(viewData.avatar, AvatarStyle.NoBackground)
        itemConnectionDetailProfileAreaAvatar.setOnClickListener { onProfileClicked.invoke() }
        itemConnectionDetailProfileAreaName.text = viewData.nameText
        itemConnectionDetailProfileAreaNameSubtitle.text = viewData.nameSubtitleText
        // A null subtitle marks the view gone, so it takes no space. Any non-null text, even an
        // empty one, keeps it shown.
        itemConnectionDetailProfileAreaNameSubtitle.isGone = viewData.nameSubtitleText == null

        this.root.setOnClickListener {
            onProfileClicked.invoke()
        }
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: View) {
        // 0: became visible, 1: became invisible
        when (visibilityState) {
            0 -> onProfileVisibilityChanged.invoke(true)
            1 -> onProfileVisibilityChanged.invoke(false)
        }
    }

    override fun createBinding(view: View): ItemConnectionDetailProfileAreaBinding =
        ItemConnectionDetailProfileAreaBinding.bind(view)
}
