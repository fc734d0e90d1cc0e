package app.connection.avatar

import app.connections.model.Connection
import app.system.StatusColor
import identifiers.Identifier
import java.util.UUID

/**
 * Pairs a connection id with its avatar for one rail cell.
 */
data class ConnectionAvatarViewData(
    val connectionId: Identifier<Connection, UUID>,
    val avatar: StatusColor
) {
    /** The connection's id under the name the Java click router reads. */
    @JvmField
    val id: Identifier<Connection, UUID> = connectionId
}
