/*
 * Turns one TeamAdminViewData into list rows in a fixed order: a static heading, the active member
 * cells, then a subhead and the deactivated members if there are any, and last the visibility
 * section unless its state is GONE. The switch callback is passed to that section unchanged.
 */
package com.brivotor.app.team.ui.admin

import android.content.Context
import cells.StaticCellBinder
import com.airbnb.epoxy.TypedEpoxyController
import com.brivotor.android.getbusy.R
import app.views.ListSubheadBinder
import app.resources2.dpToPx
import app.teamadmin.TeamAdminTeamVisibilitySection
import app.teamadmin.TeamAdminViewData
import app.teamadmin.TeamMemberCellBinder as TeamMemberCellModel
import viewdata.TeamVisibility

class TeamAdminBindingController(
    private val context: Context,
    private val onTeamVisibilitySwitchToggled: (Boolean) -> Unit
) : TypedEpoxyController<TeamAdminViewData>() {

    private fun isDefaultTeamVisibilityShown(viewData: TeamAdminViewData): Boolean {
        return viewData.defaultTeamVisibilityState != TeamVisibility.GONE
    }

    /**
     * Called with each value given to setData; rows appear in the order they are added here.
     */
    override fun buildModels(viewData: TeamAdminViewData) {
        StaticCellBinder(
            "TeamAdminHeading",
            R.layout.item_team_admin_heading
        )
            .addTo(this)
        for (cell in viewData.cells) {
            TeamMemberCellModel(cell).addTo(this)
        }
        // With no deactivated members, both the subhead and its section are left out.
        if (viewData.deactivatedCells.isNotEmpty()) {
            ListSubheadBinder(
                context.getString(R.string.team_admin_deactivated_subhead),
                context.dpToPx(16)
            )
                .addTo(this)
            for (member in viewData.deactivatedCells) {
                TeamMemberCellModel(member).addTo(this)
            }
        }
        if (isDefaultTeamVisibilityShown(viewData)) {
            TeamAdminTeamVisibilitySection(
                viewData.defaultTeamVisibilityState,
                onTeamVisibilitySwitchToggled
            )
                .addTo(this)
        }
    }

}
