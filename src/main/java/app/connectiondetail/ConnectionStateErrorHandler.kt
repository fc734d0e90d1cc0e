/*
 * Writes an error from the connection flow to the connection detail logger at warning level. It
 * checks first that this level is loggable, so no entry is built otherwise.
 */
package app.connectiondetail

import app.logging3.log
import connection.ConnectionDetailLogs.connectionDetailLogger
import kotlinx.coroutines.flow.FlowCollector
import app.logging3.LogLevel

/**
 * Logs errors from observing the connection without rethrowing them.
 */
class ConnectionStateErrorHandler {
    suspend fun handle(
        collector: FlowCollector<*>,
        error: Throwable,
    ) {
        val logger = connectionDetailLogger
        val level = LogLevel.WARN
        if (logger.isLoggable(level)) {
            logger.log(level, error, "Error when observing connection")
        }
    }
}
