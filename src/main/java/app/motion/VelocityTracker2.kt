/*
 * calculateVelocity estimates pointer velocity by walking the ring buffer backwards from index,
 * accepting samples while they are within 100 ms of the newest and within 40 ms of the previously
 * accepted one. Accepted positions are paired with negated ages and passed to a_2.C per axis;
 * coefficient 1 of each result, scaled by 1000, becomes the velocity.
 */
package app.motion

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Velocity
import g.a_2
import kotlin.math.abs

/**
 * Ring buffer capacity and the most samples one velocity calculation reads.
 */
private const val HISTORY_SIZE = 20
private const val HORIZON_MILLIS = 100f
private const val ASSUME_POINTER_MOVE_STOPPED_MILLIS = 40f
private const val MIN_SAMPLE_SIZE_FOR_WEIGHTED_FIT = 3

/**
 * Keeps the latest pointer samples in a ring buffer and estimates the pointer velocity from them.
 */
class VelocityTracker2 {
    /**
     * Slot index holds the newest sample; older ones sit at lower slots, wrapping from 0 to the
     * last slot.
     */
    val samples: Array<PointAtTime?>
    var index: Int = 0
    var pointerPosition: Offset = Offset.Zero

    init {
        samples = arrayOfNulls(HISTORY_SIZE)
        for (i in 0 until HISTORY_SIZE) {
            samples[i] = null
        }
    }

    /**
     * Computes the estimated velocity of the pointer at the time of the last provided data point.
     */
    fun calculateVelocity(): Velocity {
        // Iterate backwards through the recorded motion events.
        val x = ArrayList<Float>()
        val y = ArrayList<Float>()
        val time = ArrayList<Float>()
        var sampleCount = 0
        var idx = index

        val newestPoint: PointAtTime? = samples[idx]
        val estimate: VelocityEstimate
        if (newestPoint != null) {
            // Last sample that was accepted into the fit.
            var oldestPoint: PointAtTime = newestPoint

            do {
                val sample: PointAtTime = samples[idx] ?: break

                // Example: newest at 1000, last accepted at 980, this sample at 930: age 70
                // passes, but delta 50 exceeds 40, so the walk ends.
                var age: Float = (newestPoint.time - sample.time).toFloat()
                var delta: Float = abs(sample.time - oldestPoint.time).toFloat()
                if (age > HORIZON_MILLIS || delta > ASSUME_POINTER_MOVE_STOPPED_MILLIS) {
                    break
                }

                val point: Offset = sample.point
                x.add(point.x)
                y.add(point.y)
                // Negative ages put the newest sample at time 0.
                time.add(-age)
                idx = (if (idx == 0) HISTORY_SIZE else idx) - 1

                sampleCount += 1
                oldestPoint = sample
            } while (sampleCount < HISTORY_SIZE)

            if (sampleCount >= MIN_SAMPLE_SIZE_FOR_WEIGHTED_FIT) {
                estimate = try {
                    // Each axis is passed separately against the same times; coefficient 1 of the
                    // result, e.g. 0.5 pixels per ms, becomes 500 pixels per second.
                    val xFit = a_2.C(time, x)
                    val yFit = a_2.C(time, y)

                    // Convert from pixels per millisecond to pixels per second.
                    VelocityEstimate(
                        Offset(xFit.coefficients[1] * 1000, yFit.coefficients[1] * 1000),
                        confidence = xFit.confidence * yFit.confidence,
                        durationMillis = newestPoint.time - oldestPoint.time,
                        offset = newestPoint.point - oldestPoint.point
                    )
                } catch (e: IllegalArgumentException) {
                    VelocityEstimate.ZERO
                }
            } else {
                // Under three samples the velocity is zero even when the pointer moved.
                estimate = VelocityEstimate(
                    Offset.Zero,
                    confidence = 1f,
                    durationMillis = newestPoint.time - oldestPoint.time,
                    offset = newestPoint.point - oldestPoint.point
                )
            }
        } else {
            estimate = VelocityEstimate.ZERO
        }
        // Only the velocity survives; confidence, duration and offset are discarded.
        return Velocity(estimate.pixelsPerSecond.x, estimate.pixelsPerSecond.y)
    }
}
