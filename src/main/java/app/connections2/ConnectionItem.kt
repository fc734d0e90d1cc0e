package app.connections2

import app.connections.model.Connection
import app.system.StatusColor
import identifiers.Identifier
import java.util.UUID

/**
 * One connection as the connection lists show it: avatar or organization icon, name and an
 * optional second line (e.g. "in your team").
 */
data class ConnectionItem(
    @JvmField
    val id: Identifier<Connection, UUID>,
    val title: String,
    val subtitle: String?,
    val iconUrl: String,
    val icon: StatusColor,
    val headerMode: Boolean,
    val missingPresence: Boolean,
)
