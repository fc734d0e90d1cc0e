/*
 * Contract for processors that are handed a coroutine scope and the user's subscriptions.
 */
package app.realtime

import app.realtime.pusher.PusherSubscriptions
import kotlinx.coroutines.CoroutineScope

interface RealtimeEventListener {
    fun onEvent(scope: CoroutineScope?, subscriptions: PusherSubscriptions)
}
