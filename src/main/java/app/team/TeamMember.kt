/*
 * One team member presented as a ParticipantInfo, built by TeamMemberMapper from a stored user
 * plus its membership record. The participant accessors read fields of the wrapped User, while
 * equality, hashing and toString cover the user, the invitation flag and the role list together.
 */
package app.team

import participant.ParticipantInfo
import app.model.user.User

class TeamMember(
        val user: User,
        val isInvitationPending: Boolean,
        val accountRoles: ArrayList<AccountRole>,
) : ParticipantInfo {
    override fun emailAddress(): String? {
        return user.emailAddress
    }

    override fun displayName(): String? {
        return user.displayName
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TeamMember) return false

        if (user != other.user) return false
        if (isInvitationPending != other.isInvitationPending) return false
        if (accountRoles != other.accountRoles) return false

        return true
    }

    override fun isDeactivated(): Boolean {
        return user.isDeactivated
    }

    override fun hashCode(): Int {
        var result = user.hashCode()
        result = 31 * result + (if (isInvitationPending) 1 else 0)
        result = 31 * result + accountRoles.hashCode()
        return result
    }

    /**
     * Reports the email address as the nickname, the same value emailAddress returns.
     */
    override fun nickname(): String? {
        return user.emailAddress
    }

    override fun avatarUrl(): String? {
        return user.avatarPath
    }

    override fun initials(): String? {
        return user.initials
    }

    /**
     * Computed once at construction, so later changes to the mutable accountRoles list are not
     * reflected here.
     */
    val hasOwnerRole: Boolean = accountRoles.contains(AccountRole.OWNER)

    override fun fullName(): String? {
        return user.fullName
    }

    override fun toString(): String {
        return "TeamMember(user=$user, isInvitationPending=$isInvitationPending, accountRoles=$accountRoles)"
    }
}
