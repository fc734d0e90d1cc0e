/*
 * Matches team members who do not hold the owner role, for filtering.
 */
package app.teamadmin

import app.team.TeamMember

object NonOwnerFilter : (TeamMember) -> Boolean {

    override fun invoke(member: TeamMember) = member.hasOwnerRole.not()
}
