/*
 * Closed set of participant-cell actions, each carrying the id or details it needs and passing a
 * fixed type code to the base; the codes 1 to 6 are each used exactly once.
 */
package app.pelteren.participants

import app.connectioncreation.ConnectionDetails
import app.connections.model.Connection
import identifiers.Identifier
import app.model.user.User
import java.util.UUID

sealed class ParticipantAction(@JvmField val type: Int) {
    /** The type code, as the Java participants popup reads it (the field serves the menu listener). */
    fun getType(): Int = type

    /**
     * Unlike the other user-based actions, the user id here may be null.
     */
    data class EditAssignee(val userId: Identifier<User, UUID>?) : ParticipantAction(2)
    data class ViewProfile(val id: Identifier<Connection, UUID>) : ParticipantAction(5)
    data class ViewNonConnectionProfile(val userId: Identifier<User, UUID>) : ParticipantAction(6)
    data class AddConnection(val details: ConnectionDetails) : ParticipantAction(1)
    data class ViewConnection(val id: Identifier<Connection, UUID>) : ParticipantAction(4)
    data class RemoveUser(val userId: Identifier<User, UUID>) : ParticipantAction(3)
}
