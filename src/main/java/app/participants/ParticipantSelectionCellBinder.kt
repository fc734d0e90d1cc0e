/*
 * Epoxy model for one participant in a selection list. createBinding verifies that the layout
 * holds both the assigned marker and the avatar image, then wraps them with the root FrameLayout.
 * bind draws the avatar into imageView2, shows imageView by assignment and sets up click handling.
 * onViewBound clips the avatar image to its outline. The cell's content and clickability come from
 * the ParticipantSelectionViewData passed in.
 */
package app.participants

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import app.team.avatar.AvatarStyle
import app.team.avatar.bindAvatar as bind
import app.binding.FrameImagePairBinding
import com.airbnb.epoxy.i0_2
import com.brivotor.android.getbusy.R
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel
import androidx.appcompat.content.res.AppCompatResources
import app.theme.ViewFinder
import viewdata.ParticipantSelectionViewData
import app.ui.views.setClickableBackground

data class ParticipantSelectionCellBinder(
    val viewData: ParticipantSelectionViewData,
    val onCellClicked: (View, ParticipantSelectionViewData) -> Unit
) : ViewBindingEpoxyModel<FrameImagePairBinding>() {
    init {
        // The model id is computed from viewData.userId through i0_2.c.
        id(i0_2.c(viewData.userId))
    }

    override fun getDefaultLayout(): Int {
        return R.layout.item_participant_selection
    }

    override fun bind(binding: FrameImagePairBinding) {
        // The avatar is drawn with a circle-background style built with 7.
        binding.imageView2.bind(
            viewData.avatar,
            AvatarStyle.CircleBackground(7)
        )
        // imageView is visible only when viewData.isAssigned is true, and hidden otherwise.
        binding.imageView.isVisible = viewData.isAssigned
        // setClickableBackground gets the clickability flag, a lambda that loads the selection
        // background drawable, and a click handler. The handler passes the frame and this model's
        // viewData to onCellClicked.
        binding.frameLayout.let { frameLayout ->
            frameLayout.setClickableBackground(viewData.isClickable,
                background = {
                    AppCompatResources.getDrawable(frameLayout.context, R.drawable.bg_participant_selection)
                }, onClick = { onCellClicked(frameLayout, viewData) }
            )
        }
    }

    override fun onViewBound(binding: FrameImagePairBinding) {
        // Clipping happens once the view is bound, so the avatar image is cut to its background's
        // outline.
        binding.imageView2.clipToOutline = true
    }

    /**
     * missingId records which lookup failed. It starts as the assigned marker and switches to the
     * avatar once the marker is found, so the exception always names the first absent view.
     */
    override fun createBinding(view: View): FrameImagePairBinding {
        // Both the "assigned" marker and the avatar must be present in the layout
        var missingId = R.id.itemParticipantSelectionAssigned
        val assignedView = ViewFinder.findChildViewById(R.id.itemParticipantSelectionAssigned, view) as ImageView?
        if (assignedView != null) {
            missingId = R.id.itemParticipantSelectionAvatar
            val avatarView = ViewFinder.findChildViewById(R.id.itemParticipantSelectionAvatar, view) as ImageView?
            if (avatarView != null) {
                return FrameImagePairBinding(view as FrameLayout, assignedView, avatarView)
            }
        }
        // This is reached only when one of the two views is missing; the message carries that id's
        // resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
