/*
 * Epoxy model that binds one TeamMemberCellViewData into the member cell layout, setting the name
 * and email labels, their optional suffix texts and the avatar.
 */
package app.teamadmin

import android.view.View
import app.team.avatar.bindAvatar
import app.team.avatar.AvatarStyle
import app.binding.ItemTeamMemberCellBinding
import com.airbnb.epoxy.i0_2
import com.brivotor.android.getbusy.R
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel

data class TeamMemberCellBinder(
        val viewData: TeamMemberCellViewData
) : ViewBindingEpoxyModel<ItemTeamMemberCellBinding>() {

    init {
        // The model id is derived from the member's user id
        id(i0_2.c(viewData.userId))
    }

    override fun getDefaultLayout() = R.layout.item_team_member_cell

    override fun bind(binding: ItemTeamMemberCellBinding) {
        with(viewData) {
            // nameLabel is never null, because the mapper substitutes a fallback string when the
            // user has no display name.
            binding.itemTeamMemberCellNameText.text = nameLabel
            binding.itemTeamMemberCellNameSuffixText.run {
                text = nameSuffix
                // A null suffix hides its view and also resets its text, so a recycled cell never
                // shows an earlier row's suffix.
                visibility = if (nameSuffix == null) View.GONE else View.VISIBLE
            }

            binding.itemTeamMemberCellEmailText.text = emailLabel
            binding.itemTeamMemberCellEmailSuffixText.run {
                text = emailSuffix
                // The email suffix follows the same rule as the name suffix: null hides it, any
                // string shows it.
                visibility = if (emailSuffix == null) View.GONE else View.VISIBLE
            }

            binding.itemTeamMemberCellAvatar.run {
                bindAvatar(avatar, AvatarStyle.CircleBackground(8))
            }
        }
    }

    override fun onViewBound(binding: ItemTeamMemberCellBinding) {
        val avatarLayout = binding.itemTeamMemberCellAvatar
        // Clipping to the outline keeps the avatar's drawing inside the view's outline shape.
        avatarLayout.clipToOutline = true
    }

    override fun createBinding(view: View) = ItemTeamMemberCellBinding.bind(view)
}
