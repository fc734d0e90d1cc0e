package app.team2

import app.model.user.User

/**
 * Pairs a member row with its user so both are saved in one sync.
 */
data class TeamMemberJoinedLocalDto(
    val member: TeamMemberLocalDto,
    val user: User,
)
