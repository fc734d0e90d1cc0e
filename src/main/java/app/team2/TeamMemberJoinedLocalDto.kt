/*
 * Pairs a team member record with its user record for syncing.
 */
package app.team2

import app.model.user.UserLocalDto

data class TeamMemberJoinedLocalDto(
    @JvmField
    val member: TeamMemberLocalDto,
    @JvmField
    val user: UserLocalDto,
)
