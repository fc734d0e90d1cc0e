/*
 * Pairs a profile with an optional user so both are written together.
 */
package app.profile

import app.model.user.UserLocalDto

data class CurrentUserProfileWriteLocalDto(
    @JvmField
    val profile: ProfileLocalDto,
    @JvmField
    val user: UserLocalDto?,
)
