/*
 * Combines a BaseParticipant with this participant's assignee, recipient, sender, signed and
 * removed flags and a nullable last-read time. Most name, email and activity fields read straight
 * from type.user. displayName and fullName go through type's own overrides. isPending is true
 * exactly when that user is the current user, and ParticipantComparator uses this to sort them
 * early.
 */
package app.activity

import identifiers.Identifier
import people.ParticipantInfo
import app.model.user.User
import time.DateTime
import java.util.UUID

/**
 * A flat class containing base participant data and state.
 */
data class Participant(
    val type: BaseParticipant,
    val isAssignee: Boolean,
    val isRecipient: Boolean,
    val isSender: Boolean,
    val isSigned: Boolean,
    val isRemoved: Boolean,
    val lastRead: DateTime?
) : ParticipantInfo {

    val avatarUrl: String? get() = type.user.avatarPath

    override val firstName: String? get() = type.user.firstName

    override val displayName: String? get() = type.displayName

    val uuidMapping: Identifier<User, UUID> get() = type.user.identifier

    val isPending: Boolean get() = type.user.isCurrentUser

    val participant: BaseParticipant get() = type

    override val isActive: Boolean get() = type.user.isActive

    override val lastName: String? get() = type.user.lastName

    override val middleName: String get() = type.user.middleName

    override val email: String get() = type.user.email

    override val fullName: String? get() = type.fullName
}
