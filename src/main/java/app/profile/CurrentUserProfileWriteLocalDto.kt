package app.profile

import app.model.user.User

/**
 * A profile write; the user is optional and is only written when not null.
 */
data class CurrentUserProfileWriteLocalDto(
    @JvmField
    val profile: ProfileLocalDto,
    @JvmField
    val user: User?,
)
