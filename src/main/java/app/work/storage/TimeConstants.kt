package app.work.storage

import java.util.concurrent.TimeUnit

/**
 * Shared time constants.
 */
object TimeConstants {
    /**
     * Milliseconds in one day.
     */
    val ONE_DAY_MILLIS: Long = TimeUnit.DAYS.toMillis(1L)
}
