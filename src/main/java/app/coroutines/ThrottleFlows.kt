/*
 * Builds a sharing policy that keeps an upstream flow running until five seconds after its last
 * subscriber leaves.
 */
package app.coroutines

import kotlinx.coroutines.flow.SharingStarted

fun createDefaultFlow(): SharingStarted {
    // Because of the 5000 ms stop timeout, a subscriber that returns within that window reuses the
    // running upstream instead of restarting it.
    return SharingStarted.WhileSubscribed(5000L)
}
