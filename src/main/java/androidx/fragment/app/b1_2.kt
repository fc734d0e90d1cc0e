package androidx.fragment.app

import app.logging3.LogLevel
import app.logging3.Logger
import app.logging3.log

/** A logging helper of the signing state under the name its caller imports (an R8-merged class of the app). */
object b1_2 {
    /** Logs [message] followed by [subject] (an id) at [level], with [error]. */
    @JvmStatic
    fun d(message: String, subject: Any?, logger: Logger, level: LogLevel, error: Throwable?) {
        logger.log(level, error, message + subject)
    }
}
