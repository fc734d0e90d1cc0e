/*
 * Epoxy model that renders one participant row from PromptParticipantsCellViewData and forwards
 * taps to a callback. The constructor registers cellId as the Epoxy model id, and createBinding
 * wraps the inflated layout. bind fills in the text, colours, avatar and assignee tick, and wires
 * the click. onViewBound turns on outline clipping for the avatar and tick views. A tap passes
 * only the first action in the cell's list to onActionClicked.
 */
package app.pelteren.participants

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.binding.ItemPromptParticipantsCellBinding
import app.cardsection.SectionItemType
import app.team.avatar.AvatarBinder
import app.team.avatar.AvatarStyle
import app.ui.views.disableAction
import com.brivotor.android.getbusy.R
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel

data class PromptParticipantsCellBinder(
    val cellId: String,
    val sectionItemType: SectionItemType,
    @JvmField
    val viewData: PromptParticipantsCellViewData,
    @JvmField
    val onActionClicked: (ParticipantAction) -> Unit
) : ViewBindingEpoxyModel<ItemPromptParticipantsCellBinding>() {
    override val layoutId: Int = R.layout.item_prompt_participants_cell

    init {
        // Epoxy diffs rows by this id, so each cellId should be unique within the list.
        id(cellId)
    }

    override fun createBinding(view: View): ItemPromptParticipantsCellBinding {
        return ItemPromptParticipantsCellBinding.bind(view)
    }

    override fun bind(binding: ItemPromptParticipantsCellBinding) {
        sectionItemType.applyBackground(binding.root)

        binding.itemPromptParticipantsCellNameText.text = viewData.nameLabel
        // Name and suffix use the same colour rule: medium emphasis when the appearance is
        // secondary, high emphasis otherwise.
        binding.itemPromptParticipantsCellNameText.setTextColor(
            if (viewData.isSecondaryAppearance) {
                binding.root.context.getColor(R.color.material_on_background_emphasis_medium)
            } else {
                binding.root.context.getColor(R.color.material_on_background_emphasis_high_type)
            }
        )
        binding.itemPromptParticipantsCellNameSuffixText.text = viewData.nameSuffixText
        // A null suffix hides the view, so no blank space is left after the name; the email below
        // follows the same rule.
        binding.itemPromptParticipantsCellNameSuffixText.isGone = viewData.nameSuffixText == null
        binding.itemPromptParticipantsCellNameSuffixText.setTextColor(
            if (viewData.isSecondaryAppearance) {
                binding.root.context.getColor(R.color.material_on_background_emphasis_medium)
            } else {
                binding.root.context.getColor(R.color.material_on_background_emphasis_high_type)
            }
        )
        binding.itemPromptParticipantsCellEmailText.text = viewData.emailLabel
        binding.itemPromptParticipantsCellEmailText.isGone = viewData.emailLabel == null

        AvatarBinder.bind(binding.itemPromptParticipantsCellAvatar, viewData.avatar, AvatarStyle.CircleBackground(8))

        binding.itemPromptParticipantsCellAssigneeTick.isVisible = viewData.isAssignmentTickVisible

        // Cells without actions are not clickable
        if (viewData.actions.isEmpty()) {
            binding.root.isEnabled = false
            binding.root.disableAction()
        } else {
            // Enabled is set explicitly because a recycled view may still be disabled from an
            // earlier bind whose cell had no actions.
            binding.root.isEnabled = true
            binding.root.setOnClickListener {
                // Only the first action is dispatched; for example, a cell with [ViewProfile,
                // RemoveUser] always sends ViewProfile on tap.
                onActionClicked(viewData.actions.first())
            }
        }
    }

    override fun onViewBound(binding: ItemPromptParticipantsCellBinding) {
        binding.itemPromptParticipantsCellAvatar.clipToOutline = true
        binding.itemPromptParticipantsCellAssigneeTick.clipToOutline = true
    }
}
