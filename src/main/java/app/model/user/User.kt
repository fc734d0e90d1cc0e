/*
 * Maps the app's user record onto ParticipantInfo and derives its name and status fields from the
 * stored ones.
 */
package app.model.user

import identifiers.Identifier
import people.ParticipantInfo
import java.util.UUID

/**
 * A person known to the app (the signed-in user, team members, participants of prompts).
 */
data class User(
    val identifier: Identifier<User, UUID>,
    override val displayName: String?,
    override val firstName: String?,
    override val lastName: String?,
    val initials: String,
    val emailAddress: String,
    val avatarPath: String?,
    val isBot: Boolean,
    val isCurrentUser: Boolean,
    val isInTeam: Boolean,
    val isDeactivated: Boolean,
) : ParticipantInfo {

    override val email: String get() = emailAddress

    override val isActive: Boolean get() = !isDeactivated

    /**
     * Joins whichever of the first and last name are present. When both are missing or the result
     * is blank it gives null; for example, ("Ann", null) gives "Ann".
     */
    override val fullName: String?
        get() = listOfNotNull(firstName, lastName).joinToString(" ").takeIf { it.isNotBlank() }

    /**
     * Falls back from the display name to the full name to the email address, so it is never null.
     */
    override val middleName: String get() = displayName ?: fullName ?: emailAddress
}
