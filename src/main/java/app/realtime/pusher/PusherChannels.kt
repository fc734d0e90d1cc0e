/*
 * Creates, caches and unsubscribes Pusher channels for an account, a user and individual prompts,
 * and starts the connection. privateChannel adds the "private-" prefix and pairs each raw channel
 * with a fresh logging listener. Account and user channels are cached in single fields, while
 * presence channels are cached in a map keyed by prompt id. Every wrapper gets mapEvent, so
 * handlers receive the event's data string, and parseEvent decodes such strings with the shared
 * EventDecoder for this package's forwarders and flows.
 */
package app.realtime.pusher

import app.logging3.debug
import app.logging3.warn
import app.logging3.error
import app.activity.Prompt
import app.auth2.UserIdentity
import app.events.EventDecoder
import identifiers.Identifier
import app.realtime.RealtimeLog
import app.system.KeySanitizer
import com.airbnb.epoxy.i0_2 as StringResources
import com.pusher.client.channel.PusherEvent
import com.pusher.client.connection.ConnectionState
import java.io.IOException
import java.util.UUID
import kotlin.reflect.KClass

class PusherChannels(
    internal val connectionHolder: ConnectionBinder,
    private val connectionListener: ConnectionStateLogger,
    private val parser: EventDecoder
) {
    internal val accountLock = Unit
    internal val presenceChannels = mutableMapOf<Identifier<Prompt, UUID>, PresencePusherChannel>()
    internal val userLock = Unit

    /**
     * Set by the first accountChannel call and returned by later calls.
     */
    internal var cachedAccountChannel: PrivatePusherChannel? = null

    internal var cachedUserChannel: PrivatePusherChannel? = null

    /**
     * The account id goes through StringResources.c and KeySanitizer.sanitize and gets an "acc-"
     * prefix. privateChannel then adds "private-", so the subscribed name is "private-acc-"
     * followed by that sanitized text.
     */
    fun accountChannel(user: UserIdentity): PrivatePusherChannel {
        return cachedAccountChannel ?: privateChannel(
            "acc-${KeySanitizer.sanitize(StringResources.c(user.accountId))}",
        ).also { channel ->
            synchronized(accountLock) {
                cachedAccountChannel = channel
            }
        }
    }

    internal fun connect() {
        with(connectionHolder) {
            val state = pusher.connection.state
            // A connect requested while a connection is in progress is repeated once it is established
            if (state == ConnectionState.CONNECTING || state == ConnectionState.RECONNECTING) {
                // Binding the shared instance lets ConnectedOnceListener unbind exactly itself
                // after it fires.
                pusher.connection.bind(ConnectionState.CONNECTED, connectedListener)
            }
            pusher.connect()
        }
    }

    /**
     * Returns the cached wrapper for the prompt. Otherwise it subscribes to "presence-" plus the
     * sanitized prompt id with a new SubscriptionLogListener and caches the result.
     */
    fun presenceChannel(promptId: Identifier<Prompt, UUID>): PresencePusherChannel {
        return presenceChannels[promptId] ?: PresencePusherChannel(
            connectionHolder.pusher.subscribePresence(
                "presence-${KeySanitizer.sanitize(StringResources.c(promptId))}",
                SubscriptionLogListener(),
            ),
            connectionListener,
            ::mapEvent,
        )
            .also { channel ->
                synchronized(presenceChannels) {
                    presenceChannels[promptId] = channel
                }
            }
    }

    /**
     * Subscribes anew on every call; only accountChannel and userChannel cache the result. For
     * example, "acc-x" becomes the subscription "private-acc-x".
     */
    fun privateChannel(channelName: String): PrivatePusherChannel {
        val listener = LoggingChannelListener()
        val rawChannel = connectionHolder.pusher.subscribePrivate(
            "private-$channelName",
            listener,
        )
        return PrivatePusherChannel(
            rawChannel,
            listener,
            ::mapEvent,
        )
    }

    /**
     * Unsubscribes any channel kind by name. Presence wrappers are also removed from the map by
     * equality, so a later presenceChannel call subscribes again.
     */
    fun unsubscribe(channel: NamedChannel) {
        with(connectionHolder) {
            pusher.unsubscribe(channel.name)
            if (channel is PresencePusherChannel) {
                synchronized(presenceChannels) {
                    presenceChannels.values.remove(channel)
                }
            }
        }
    }

    /**
     * Same caching as accountChannel, but the sanitized user id gets no prefix before
     * privateChannel adds "private-".
     */
    fun userChannel(user: UserIdentity): PrivatePusherChannel {
        return cachedUserChannel ?: privateChannel(
            KeySanitizer.sanitize(StringResources.c(user.userId)),
        ).also { channel ->
            synchronized(userLock) {
                cachedUserChannel = channel
            }
        }
    }

    /**
     * Logs each event at debug level and yields its data, or null when the event itself is null.
     */
    private fun mapEvent(event: PusherEvent?): String? {
        RealtimeLog.logger.debug { "[Pusher] event received $event" }
        return event?.data
    }

    companion object {
        /**
         * Returns the decoded object, or null when the decoder returns null (logged as a warning)
         * or throws IOException (logged with the raw data). Any other exception reaches the
         * caller.
         */
        internal fun parseEvent(
            manager: PusherChannels,
            eventName: String,
            data: String,
            parser: KClass<Any>,
        ): Any? {
            return try {
                manager.parser.decode(data, parser).also { parsed ->
                    if (parsed == null) {
                        RealtimeLog.logger.warn { "[Pusher] Event $eventName not parsed, skipping" }
                    }
                }
            } catch (e: IOException) {
                RealtimeLog.logger.error(e) { "[Pusher] Failed to parse event $eventName from data: $data" }
                null
            }
        }
    }
}
