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
    fun <T : Any> subscribePrivate(
        channel: String,
        eventType: KClass<T>,
        action: (T) -> Unit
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
    internal fun bindEntitlementUpdates(onSubscribed: ScopeStartAction) {
        pusherApi.accountChannel(identity)
            .bindEvent(
                "EntitlementsUpdated",
                ChannelCallbackAdapter(onSubscribed)
            )
    }

    /**
     * Same parsing as subscribePrivate, but bound on the user channel instead of the account
     * channel.
     */
    fun <T : Any> subscribePublic(
        channel: String,
        eventType: KClass<T>,
        action: (T) -> Unit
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
