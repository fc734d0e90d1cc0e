package app.model.user

import identifiers.Identifier
import java.util.UUID

/**
 * A person known to the app (the signed-in user, team members, participants of prompts).
 */
data class User(
    val identifier: Identifier<User, UUID>,
    val displayName: String?,
    val firstName: String?,
    val lastName: String?,
    val initials: String,
    val emailAddress: String,
    val avatarPath: String?,
    val isBot: Boolean,
    val isCurrentUser: Boolean,
    val isInTeam: Boolean,
    val isDeactivated: Boolean,
)
