package app.realtime.pusher

import app.auth2.UserIdentity
import app.connections.model.ConnectionsUpdatedHandler
import app.entitlements.benefit.ScopeStartAction
import kotlin.reflect.KClass

// Binds handlers for realtime updates to events on the Pusher channels
class PusherSubscriptions(
    private val identity: UserIdentity,
    private val pusherApi: PusherChannels
) {

    /**
     * Events go through the account channel for the given identity; the channel name is also the
     * event name bound.
     */
    fun subscribePrivate(
        channel: String,
        eventType: KClass<*>,
        action: (Nothing) -> Unit
    ) {
        pusherApi.accountChannel(identity)
            .bindEvent(
                channel,
                EventParseForwarder(
                    pusherApi,
                    channel,
                    @Suppress("UNCHECKED_CAST") (eventType as KClass<Any>),
                    @Suppress("UNCHECKED_CAST") (action as (Any) -> Unit)
                )
            )
    }

    /**
     * Entitlement updates arrive as the "EntitlementsUpdated" event on the account channel.
     */
    internal fun bindEntitlementUpdates(action: ScopeStartAction) {
        pusherApi.accountChannel(identity)
            .bindEvent(
                "EntitlementsUpdated",
                ChannelCallbackAdapter(action)
            )
    }

    /**
     * Same parsing as subscribePrivate, but bound on the user channel instead of the account
     * channel.
     */
    fun subscribePublic(
        channel: String,
        eventType: KClass<*>,
        action: (Nothing) -> Unit
    ) {
        pusherApi.userChannel(identity)
            .bindEvent(
                channel,
                EventParseForwarder(
                    pusherApi,
                    channel,
                    @Suppress("UNCHECKED_CAST") (eventType as KClass<Any>),
                    @Suppress("UNCHECKED_CAST") (action as (Any) -> Unit)
                )
            )
    }

    /**
     * Contact updates arrive as the "ContactUpdated" event on the user channel.
     */
    fun bindContactUpdates(action: ConnectionsUpdatedHandler) {
        pusherApi.userChannel(identity)
            .bindEvent(
                "ContactUpdated",
                ChannelCallbackAdapter(action)
            )
    }
}
