package app.user

import app.account.ParticipantInfo
import app.account.User
import app.auth2.UserIdentity
import app.profile2.Profile

/**
 * The current user's data, combined from identity, user, and profile.
 *
 * - [identity]: user ID, owner flag, and team count
 * - [user]: user account data
 * - [profile]: the user's profile
 *
 * Implements [ParticipantInfo] by delegating participant data to [user].
 */
data class CurrentUser(
    val user: User,
    val identity: UserIdentity,
    val profile: Profile
) : ParticipantInfo {
    /**
     * Whether the user has privileged access, taken from the owner flag in [identity].
     */
    val isPrivileged: Boolean = identity.isOwner

    /**
     * Whether the user belongs to more than one team, taken from [identity].
     */
    val hasManyTeams: Boolean = identity.teamSize > 1

    /**
     * These properties read from user on every access, so they always match the user value this
     * object was built with, not identity or profile.
     */
    override val displayName: String
        get() = user.displayName

    override val userId: String
        get() = user.userId

    override val isVerified: Boolean
        get() = user.isVerified

    override val lastName: String?
        get() = user.lastName

    override val firstName: String?
        get() = user.firstName

    override val email: String
        get() = user.email

    override val avatarUrl: String?
        get() = user.avatarUrl
}
