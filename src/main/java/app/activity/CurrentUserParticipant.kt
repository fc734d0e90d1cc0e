package app.activity

import app.user.CurrentUser

/**
 * Participant that is the current user.
 */
data class CurrentUserParticipant(
    val currentUser: CurrentUser
) : BaseParticipant(currentUser.user)
