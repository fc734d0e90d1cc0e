package app.motion

import androidx.compose.ui.geometry.Offset

/**
 * Internal representation of a tracked point.
 */
data class PointAtTime(val point: Offset, val time: Long)
