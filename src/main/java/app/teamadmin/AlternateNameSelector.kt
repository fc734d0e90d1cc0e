/*
 * Maps a team member to their user's initials, passed through sanitize.
 */
package app.teamadmin

import app.system.sanitize
import app.team.TeamMember

object AlternateNameSelector : (TeamMember) -> String? {

    override fun invoke(member: TeamMember) = member.user.initials.sanitize()
}
