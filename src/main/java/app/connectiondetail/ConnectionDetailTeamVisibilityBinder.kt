/*
 * Epoxy row with a switch that shows whether team mode is on and reports the user's changes
 * through teamModeToggled.
 */
package app.connectiondetail

import android.view.View
import app.binding.ItemConnectionDetailTeamVisibilityBinding
import com.brivotor.android.getbusy.R
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel

data class ConnectionDetailTeamVisibilityBinder(
    val isTeamModeEnabled: Boolean,
    @JvmField
    val teamModeToggled: (Boolean) -> Unit,
) : ViewBindingEpoxyModel<ItemConnectionDetailTeamVisibilityBinding>() {

    override val layoutId = R.layout.item_connection_detail_team_visibility

    init {
        id("ConnectionDetailTeamVisibility")
    }

    override fun bind(binding: ItemConnectionDetailTeamVisibilityBinding): Unit = with(binding) {
        // The old listener is removed before isChecked is set. Without this, restoring the model's
        // state on bind, or on a reused view, would fire teamModeToggled as if the user had
        // flipped the switch. The listener is added again afterwards.
        itemConnectionDetailTeamVisibilitySwitch.setOnCheckedChangeListener(null)
        itemConnectionDetailTeamVisibilitySwitch.isChecked = this@ConnectionDetailTeamVisibilityBinder.isTeamModeEnabled
        itemConnectionDetailTeamVisibilitySwitch.setOnCheckedChangeListener { _, isChecked -> teamModeToggled(isChecked) }
    }

    override fun createBinding(view: View): ItemConnectionDetailTeamVisibilityBinding =
        ItemConnectionDetailTeamVisibilityBinding.bind(view)
}
