package androidx.fragment.app

import app.logging3.LogLevel
import app.logging3.Logger

/** Log lines built from a text and a value, under their shortened name. */
object b1_2 {
    /** Logs [text] followed by [value] at [level], with [t] if any. */
    @JvmStatic
    fun d(text: String, value: Any?, logger: Logger, level: LogLevel, t: Throwable?) {
        logger.log(level, t, text + value)
    }
}
