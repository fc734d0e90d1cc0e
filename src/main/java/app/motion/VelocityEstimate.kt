/*
 * Velocity result with fit confidence, sampled duration and displacement; ZERO is a still estimate
 * at full confidence.
 */
package app.motion

import androidx.compose.ui.geometry.Offset

data class VelocityEstimate(
    val pixelsPerSecond: Offset,
    val confidence: Float,
    val durationMillis: Long,
    val offset: Offset

) {
    companion object {
        val ZERO = VelocityEstimate(Offset.Zero, 1f, 0, Offset.Zero)
    }
}
