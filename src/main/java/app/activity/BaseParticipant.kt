package app.activity

import people.ParticipantInfo
import app.model.user.User

/**
 * A participant backed by a user; the current user, another user or a connection.
 */
sealed class BaseParticipant(val user: User) : ParticipantInfo {

    /**
     * Each property reads the wrapped user on every access, so it reflects that user's current
     * values.
     */
    override val firstName: String? get() = user.firstName

    override val displayName: String? get() = user.displayName

    override val isActive: Boolean get() = user.isActive

    override val lastName: String? get() = user.lastName

    override val middleName: String get() = user.middleName

    override val email: String get() = user.email

    override val fullName: String? get() = user.fullName
}
