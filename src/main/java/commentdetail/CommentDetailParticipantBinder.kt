/*
 * Epoxy model for one participant row on the comment detail screen, showing the name, an optional
 * suffix, the read status and an avatar. The model id comes from the participant's user id, and
 * binding uses the generated view binding for the row layout.
 */
package commentdetail

import android.view.View
import androidx.core.view.isGone
import app.team.avatar.AvatarStyle
import app.team.avatar.bindAvatar
import com.airbnb.epoxy.i0_2
import com.brivotor.android.getbusy.R
import com.brivotor.android.getbusy.databinding.ItemCommentDetailParticipantBinding
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel

data class CommentDetailParticipantBinder(
  val viewData: CommentParticipantViewData
) : ViewBindingEpoxyModel<ItemCommentDetailParticipantBinding>() {

  init {
    // The id is set in init, so it follows viewData.userId from the moment the model is created.
    id(i0_2.c(viewData.userId))
  }

  override fun getDefaultLayout(): Int = R.layout.item_comment_detail_participant

  override fun bind(binding: ItemCommentDetailParticipantBinding) {
    binding.itemCommentDetailParticipantNameText.text = viewData.nameLabel
    binding.itemCommentDetailParticipantNameSuffixText.text = viewData.nameSuffixText
    // The suffix view is hidden whenever nameSuffixText is null.
    binding.itemCommentDetailParticipantNameSuffixText.isGone = viewData.nameSuffixText == null
    binding.itemCommentDetailParticipantStatusText.text = viewData.statusLabel
    binding.itemCommentDetailParticipantAvatar.bindAvatar(
      avatar = viewData.avatar,
      style = AvatarStyle.CircleBackground(8)
    )
  }

  override fun onViewBound(binding: ItemCommentDetailParticipantBinding) {
    // Clipping is switched on in onViewBound, so the avatar is cut to its view's outline.
    binding.itemCommentDetailParticipantAvatar.clipToOutline = true
  }

  override fun createBinding(view: View): ItemCommentDetailParticipantBinding =
    ItemCommentDetailParticipantBinding.bind(view)
}
