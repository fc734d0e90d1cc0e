/*
 * Logs a message with its subject appended.
 */
package androidx.fragment.app

import app.logging3.LogLevel
import app.logging3.Logger
import app.logging3.log

/** Logging of a message about an id. */
object IdLogging {
    /** Logs [message] followed by [subject] (an id) at [level], with [error]. */
    @JvmStatic
    fun log(message: String, subject: Any?, logger: Logger, level: LogLevel, error: Throwable?) {
        // The two are joined with no separator, and null prints as "null": "id " plus 7 logs "id
        // 7".
        logger.log(level, error, message + subject)
    }
}
