/*
 * A team member's user id, pending-invitation state and account roles.
 */
package app.team2

import java.util.UUID

data class TeamMemberLocalDto(
    @JvmField
    val userGuid: UUID,
    @JvmField
    val isInvitationPending: Boolean,
    @JvmField
    val accountRoles: List<String>,
)
