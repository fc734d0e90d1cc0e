package app.coroutines

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.time.Clock

/**
 * Emits the first value of each interval of [intervalMillis] and drops the rest of that interval.
 */
fun <T> Flow<T>.throttleFirst(
    clock: Clock,
    intervalMillis: Long
): Flow<T> = flow {
    // The first value is always emitted. Windows are measured from the start of collection, not
    // from the first value.
    var lastEmissionTime = clock.now().toEpochMilli()
    var skipNext = false

    this@throttleFirst.collect { value ->
        val now = clock.now().toEpochMilli()
        val timeSinceLastEmission = now - lastEmissionTime

        if (timeSinceLastEmission >= intervalMillis) {
            // This advances by whole intervals so windows stay aligned. With interval 1000 and a
            // value at 2500 after a start at 0, the window opens at 2000 and the next one at 3000.
            lastEmissionTime += (timeSinceLastEmission / intervalMillis) * intervalMillis
            skipNext = false
        }

        if (!skipNext) {
            emit(value)
            skipNext = true
        }
    }
}
