package app.staticdata

import app.logging3.log
import app.logging3.LogLevel

/**
 * Logs errors from loading view configurations from the DAO.
 */
class ViewConfigurationErrorHandler(
    private val cause: Throwable
) {

    /**
     * Only logs, and only at ERROR level; the failure is not rethrown or recorded here.
     */
    fun handle() {
        val logger = StaticDataLog.logger
        if (logger.isLoggable(LogLevel.ERROR)) {
            logger.log(LogLevel.ERROR, cause, "Failed to load view configurations from DAO")
        }
    }
}
