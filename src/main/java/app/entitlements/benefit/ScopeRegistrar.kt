/*
 * On a realtime event, binds entitlement updates so that a full entitlements sync is launched in
 * the event's scope once subscribed.
 */
package app.entitlements.benefit

import app.realtime.RealtimeEventListener
import app.realtime.pusher.PusherSubscriptions
import kotlinx.coroutines.CoroutineScope

internal class ScopeRegistrar(val host: EntitlementsSynchronizer) : RealtimeEventListener {
    override fun onEvent(scope: CoroutineScope?, connection: PusherSubscriptions) {
        connection.bindEntitlementUpdates(onSubscribed = ScopeStartAction(scope = scope, owner = this))
    }
}
