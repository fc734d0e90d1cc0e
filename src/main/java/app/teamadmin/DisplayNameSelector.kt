/*
 * Maps a member to sanitized displayName(), or null when that is null.
 */
package app.teamadmin

import app.system.sanitize
import app.team.TeamMember

object DisplayNameSelector : (TeamMember) -> String? {

    override fun invoke(member: TeamMember) =
            member.displayName()?.sanitize()
}
