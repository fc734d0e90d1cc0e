package app.auth2

import androidx.compose.ui.platform.t1_2

/**
 * Holds a single service instance for sharing.
 */
class ServiceHolder(
    val service: t1_2,
)
