package app.model.user

import identifiers.Identifier
import app.model.user.User
import java.util.UUID

public data class UserLocalDto(
    val guid: UUID,
    val displayName: String?,
    val firstName: String?,
    val lastName: String?,
    val initials: String,
    val emailAddress: String,
    val avatarPath: String?,
    val isBot: Boolean,
    val isCurrentUser: Boolean,
    val isInTeam: Boolean,
    val isDeactivated: Boolean
) {
    /**
     * Every field is copied one-to-one; only guid is wrapped, in an Identifier.
     */
    fun toModel(): User =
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
