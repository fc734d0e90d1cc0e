package ordering

import app.connections.model.Connection
import naming.NameOrder

/** Connections in name order (display name, see [NameOrder]). */
fun sortConnections(connections: List<Connection>): List<Connection> =
    connections.sortedWith(compareBy(NameOrder.comparator()) { it.displayName.orEmpty() })
