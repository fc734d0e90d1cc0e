/*
 * Team admin screen state: invite flag, active and deactivated member cells, default visibility.
 */
package app.teamadmin

import viewdata.TeamVisibility

data class TeamAdminViewData(
        val isInviteActionShown: Boolean,
        val cells: List<TeamMemberCellViewData>,
        val deactivatedCells: List<TeamMemberCellViewData>,
        val defaultTeamVisibilityState: TeamVisibility
)
