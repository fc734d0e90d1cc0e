package app.activity

import people.User

/**
 * Participant that is another user.
 */
data class OtherUserParticipant(
    val otherUser: User
) : BaseParticipant(otherUser)
