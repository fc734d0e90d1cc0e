/*
 * Turns each emitted list of joined member rows into a list of TeamMembers and emits that list
 * downstream in one call.
 */
package app.team

import kotlinx.coroutines.flow.FlowCollector
import app.team2.TeamMemberJoinedLocalDto as TeamMemberJoined

/**
 * This class maps each [TeamMemberJoined] to a [TeamMember] and emits the result to [upstream]
 */
class TeamMemberMapper<T>(private val upstream: FlowCollector<List<TeamMember>>, private val repository: TeamRepository) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        return upstream.emit((value as List<TeamMemberJoined>).map {
            val user = it.user.toUser()
            val isInvitePending: Boolean = it.member.isInvitationPending

            // Unknown role keys map to NONE, so mapNotNull never drops a role and the list keeps
            // one entry per stored key.
            val roles: ArrayList<AccountRole> = ArrayList(it.member.accountRoles.mapNotNull { role ->
                AccountRole.byKey[role] ?: AccountRole.NONE
            })
            TeamMember(user = user, isInvitationPending = isInvitePending, accountRoles = roles)
        })
    }
}
