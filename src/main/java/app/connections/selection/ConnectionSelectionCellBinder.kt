/*
 * An Epoxy model that draws one connection row from ConnectionSelectionCellViewData. Binding fills
 * in the name, the optional suffix and email lines, and the avatar. It then turns clicks on or off
 * from isSelectable, and clicks report the connection id to onCellClicked.
 */
package app.connections.selection

import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.binding.ItemConnectionSelectionCellBinding
import app.cardsection.SectionItemType
import app.connections.model.Connection
import identifiers.Identifier
import app.team.avatar.bindAvatar
import app.team.avatar.AvatarStyle
import app.ui.views.ViewClickHelper
import com.brivotor.android.getbusy.R
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel
import java.util.UUID

data class ConnectionSelectionCellBinder(
    val itemType: SectionItemType,
    val cellId: String,
    @JvmField
    val viewData: ConnectionSelectionCellViewData,
    @JvmField
    val onCellClicked: (Identifier<Connection, UUID>) -> Unit,
) : ViewBindingEpoxyModel<ItemConnectionSelectionCellBinding>() {

    init {
        // Epoxy tells models apart by this id, so each cell in one list needs its own cellId.
        id(cellId)
    }

    override fun getDefaultLayout(): Int = R.layout.item_connection_selection_cell

    override fun bind(binding: ItemConnectionSelectionCellBinding) = with(binding) {
        itemType.applyBackground(root)
        itemConnectionSelectionCellNameText.text = viewData.nameLabel
        itemConnectionSelectionCellNameSuffixText.text = viewData.nameSuffixText
        // The suffix line is hidden when there is none, such as for a person who is neither
        // archived nor invited.
        itemConnectionSelectionCellNameSuffixText.isVisible = viewData.nameSuffixText != null
        itemConnectionSelectionCellEmailText.text = viewData.emailLabel
        itemConnectionSelectionCellEmailText.isVisible = viewData.emailLabel != null
        // The add icon keeps its space even when the cell cannot be selected.
        itemConnectionSelectionCellAddIcon.isInvisible = !viewData.isSelectable
        // Both branches set the click state because bound views are reused between cells and would
        // otherwise keep the previous cell's setting.
        if (viewData.isSelectable) {
            root.setOnClickListener { onCellClicked(viewData.id) }
        } else {
            ViewClickHelper.disableClick(root)
        }
        // The enabled state follows the same flag, so a cell that cannot be selected is also shown
        // as disabled.
        root.isEnabled = viewData.isSelectable
        itemConnectionSelectionCellAvatar.bindAvatar(viewData.avatar, AvatarStyle.CircleBackground(8))
    }

    override fun onViewBound(binding: ItemConnectionSelectionCellBinding) = with(binding) {
        itemConnectionSelectionCellAvatar.clipToOutline = true
    }

    override fun createBinding(view: View): ItemConnectionSelectionCellBinding =
        ItemConnectionSelectionCellBinding.bind(view)
}
