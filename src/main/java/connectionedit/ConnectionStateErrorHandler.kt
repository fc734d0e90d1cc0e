/*
 * Handles a failure while observing a connection by logging it at warning level; it emits nothing
 * and does not rethrow.
 */
package connectionedit

import app.logging3.log
import app.connection.logging.ConnectionCreationTags
import kotlinx.coroutines.flow.FlowCollector
import app.logging3.LogLevel

class ConnectionStateErrorHandler {

    suspend operator fun invoke(collector: FlowCollector<*>, error: Throwable) {
        val logger = ConnectionCreationTags.connectionCreationLogger
        // The check skips the log call entirely when warnings are turned off.
        if (logger.isLoggable(LogLevel.WARN)) {
            logger.log(LogLevel.WARN, error, "Error when observing connection")
        }
    }
}
