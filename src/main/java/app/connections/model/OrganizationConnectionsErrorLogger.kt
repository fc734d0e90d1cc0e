package app.connections.model

import app.logging3.e
import app.connections.connectionsKey
import kotlinx.coroutines.flow.FlowCollector

/**
 * Function that logs errors when reading organization connections from the database.
 */
class OrganizationConnectionsErrorLogger {
    /**
     * Only logs; nothing is emitted to the collector after a read failure.
     */
    suspend operator fun invoke(p1: FlowCollector<List<Connection>>, p2: Throwable) {
        connectionsKey.e(p2) { "Failed to read organization connections from database" }
    }
}
