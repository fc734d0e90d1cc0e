/*
 * Matches team members whose user's display name is null, for filtering lists.
 */
package app.teamadmin

import app.team.TeamMember

object NoNameFilter : (TeamMember) -> Boolean {

    override fun invoke(member: TeamMember) = member.user.displayName == null
}
