/*
 * Checks that Logger filters lazily by the level set on its sinks. A message lambda runs only when
 * some sink in the global Logger.sinks accepts that level, and the sink writes each accepted
 * message as level, tag and message.
 */
package shared

import app.logging3.AppLogSink
import app.logging3.LogLevel
import app.logging3.Logger
import app.logging3.debug
import app.logging3.warn
import app.logtargets.LogDestination
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LoggingTest {
    private val logged = mutableListOf<String>()

    /**
     * Filters through LogDestination at INFO, so DEBUG is refused while WARN and ERROR pass.
     */
    private val recording = object : AppLogSink {
        val filter = LogDestination(LogLevel.INFO)
        override fun isLoggable(level: LogLevel, tag: String) = filter.isLoggable(level, tag)
        override fun log(level: LogLevel, tag: String, throwable: Throwable?, message: String) {
            logged += "$level $tag $message"
        }
    }

    @After
    fun clear() {
        // sinks is global, so it is emptied after each test to keep the recording sink out of the
        // others.
        Logger.sinks = emptyArray()
    }

    @Test
    fun `messages below a sink's level are neither built nor logged`() {
        Logger.sinks = arrayOf(recording)
        val logger = Logger("wo.test")
        var built = 0
        logger.debug { built++; "hidden" }
        logger.warn(IllegalStateException()) { built++; "shown" }
        // Only the warn lambda ran; a count of 1 proves the debug message was never built.
        assertEquals(1, built)
        // The throwable passed to warn does not appear in the line, because this sink formats only
        // the level, tag and message.
        assertEquals(listOf("WARN wo.test shown"), logged)
        assertTrue(logger.isLoggable(LogLevel.ERROR))
        assertFalse(logger.isLoggable(LogLevel.DEBUG))
    }
}
