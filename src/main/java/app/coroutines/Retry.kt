package app.coroutines

import app.logging3.warn
import kotlinx.coroutines.delay
import app.logging.AppLogger

/**
 * Runs [block] up to [attemptCount] times, waiting between failures with a delay that grows by
 * [backoffFactor] up to [maxDelayMillis]; a final attempt is made whose failure is not caught.
 */
suspend fun <T> retryIfFailed(
    attemptCount: Int,
    initialDelayMillis: Long,
    maxDelayMillis: Long,
    backoffFactor: Double,
    block: suspend () -> T,
): T {
    var delayMillis = initialDelayMillis

    // Each caught failure is followed by a delay, and one more uncaught call follows the loop, so
    // block runs at most attemptCount + 1 times. With attemptCount 0 it runs once.
    repeat(attemptCount) {
        try {
            return block()
        } catch (e: Throwable) {
            AppLogger.logger.warn(e) { "Retrying failure" }
        }

        delay(delayMillis)

        // With the defaults (100, 2.0, cap 500) the waits are 100, 200, 400, 500, 500 ms. The cap
        // applies only from the second wait on.
        val nextDelay = (delayMillis * backoffFactor).toLong()
        delayMillis = minOf(nextDelay, maxDelayMillis)
    }

    return block()
}

suspend fun <T> retryIfFailedWithDefaults(
    attemptCount: Int = 5,
    block: suspend () -> T
): T = retryIfFailed(
    attemptCount = attemptCount,
    initialDelayMillis = 100,
    maxDelayMillis = 500,
    backoffFactor = 2.0,
    block = block
)
