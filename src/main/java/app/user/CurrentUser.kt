package app.user

import people.ParticipantInfo
import app.model.user.User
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
    @JvmField
    val hasManyTeams: Boolean = identity.teamSize > 1

    /**
     * These properties read from user on every access, so they always match the user value this
     * object was built with, not identity or profile.
     */
    override val displayName: String?
        get() = user.displayName

    val userId: String
        get() = user.identifier.toString()

    override val isActive: Boolean
        get() = user.isActive

    override val lastName: String?
        get() = user.lastName

    override val firstName: String?
        get() = user.firstName

    override val email: String
        get() = user.email

    val avatarUrl: String?
        get() = user.avatarPath

    override val middleName: String
        get() = user.middleName

    override val fullName: String?
        get() = user.fullName
}
