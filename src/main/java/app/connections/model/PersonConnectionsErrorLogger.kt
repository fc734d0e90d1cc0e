package app.connections.model

import app.logging3.e
import app.connections.connectionsKey
import kotlinx.coroutines.flow.FlowCollector

/**
 * Function that logs errors when reading person connections from the database.
 */
class PersonConnectionsErrorLogger {
    /**
     * Only logs the failure and emits nothing, so the collector sees no fallback value.
     */
    suspend operator fun invoke(p1: FlowCollector<List<PersonConnection>>, p2: Throwable) {
        connectionsKey.e(p2) { "Failed to read person connections from database" }
    }
}
