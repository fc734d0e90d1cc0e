/*
 * Holds a user's fields in a data class whose JvmField properties are plain Java fields, and
 * converts it into the User model.
 */
package app.model.user

import identifiers.Identifier
import app.model.user.User
import java.util.UUID

public data class UserLocalDto(
    @JvmField
    val guid: UUID,
    @JvmField
    val displayName: String?,
    @JvmField
    val firstName: String?,
    @JvmField
    val lastName: String?,
    @JvmField
    val initials: String,
    @JvmField
    val emailAddress: String,
    @JvmField
    val avatarPath: String?,
    @JvmField
    val isBot: Boolean,
    @JvmField
    val isCurrentUser: Boolean,
    @JvmField
    val isInTeam: Boolean,
    @JvmField
    val isDeactivated: Boolean
) {
    /**
     * Copies every field into User by name, and only guid changes form by being wrapped in an
     * Identifier, so a field added here must also be passed on here.
     */
    fun toUser(): User =
        User(
            identifier = Identifier(guid),
            displayName = displayName,
            firstName = firstName,
            lastName = lastName,
            initials = initials,
            emailAddress = emailAddress,
            avatarPath = avatarPath,
            isBot = isBot,
            isCurrentUser = isCurrentUser,
            isInTeam = isInTeam,
            isDeactivated = isDeactivated
        )
}
