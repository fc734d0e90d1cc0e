/*
 * Maps a team member to their user's email, passed through sanitize.
 */
package app.teamadmin

import app.system.sanitize
import app.team.TeamMember

object EmailSelector : (TeamMember) -> String? {

    override fun invoke(member: TeamMember) = member.user.email.sanitize()
}
