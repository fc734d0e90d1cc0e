package app.activity

import app.model.user.User

/**
 * Participant that is another user.
 */
data class OtherUserParticipant(
    val otherUser: User
) : BaseParticipant(otherUser)
