package app.activity

import app.connections.model.PersonConnection
import app.model.user.User

/**
 * Participant reached through a connection, together with the user it stands for.
 */
data class ConnectionParticipant(
    val connection: PersonConnection,
    val personUser: User
) : BaseParticipant(personUser)
