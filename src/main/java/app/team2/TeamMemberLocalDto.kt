package app.team2

import java.util.UUID

/**
 * userGuid is the key that sync compares to find stale members.
 */
data class TeamMemberLocalDto(
    val userGuid: UUID,
    val isInvitationPending: Boolean,
    val accountRoles: List<String>,
)
