/*
 * Epoxy model that renders the team visibility switch and its description text from a
 * TeamVisibility state, and reports each user toggle through onSwitchToggled.
 */
package app.teamadmin

import android.view.View
import app.binding.LinearTextSwitchBinding
import com.brivotor.android.getbusy.R
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel
import viewdata.TeamVisibility

data class TeamAdminTeamVisibilitySection(
        val teamVisibilityState: TeamVisibility,
        val onSwitchToggled: (Boolean) -> Unit
) : ViewBindingEpoxyModel<LinearTextSwitchBinding>() {

    init {
        // The constant id makes every instance the same item to Epoxy, so a state change is diffed
        // as an update of that one row.
        id("TeamAdminTeamVisibilitySection")
    }

    override fun getDefaultLayout() = R.layout.item_team_admin_team_visibility

    override fun bind(binding: LinearTextSwitchBinding) {
        // GONE and UNCHECKED both leave the switch unchecked; only CHECKED turns it on.
        val checked = teamVisibilityState == TeamVisibility.CHECKED
        binding.switchView.run {
            isChecked = checked
            setOnCheckedChangeListener { _, isChecked -> onSwitchToggled(isChecked) }
        }

        // For GONE the title text is cleared, but nothing here hides the row itself.
        binding.title.text = when (teamVisibilityState) {
            TeamVisibility.GONE -> null
            TeamVisibility.CHECKED -> binding.container.context.getString(R.string.team_admin_team_visibility_setting_description_on)
            TeamVisibility.UNCHECKED -> binding.container.context.getString(R.string.team_admin_team_visibility_setting_description_off)
        }
    }

    override fun createBinding(view: View) = LinearTextSwitchBinding.bind(view)
}
