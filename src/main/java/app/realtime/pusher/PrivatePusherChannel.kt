/*
 * Wraps a subscribed private channel and lets callers attach handlers for named events, each
 * handler receiving the event's payload string.
 */
package app.realtime.pusher

import app.logging3.error
import app.realtime.RealtimeLog
import com.pusher.client.channel.PrivateChannel
import com.pusher.client.channel.PusherEvent

data class PrivatePusherChannel(
    internal val rawChannel: PrivateChannel,
    private val listener: LoggingChannelListener,
    internal val mapEvent: (PusherEvent?) -> String?,
) : NamedChannel {
    fun bindEvent(eventName: String, onEvent: (String) -> Unit) {
        // Events whose mapped payload is null never reach onEvent.
        val callback = EventCallback { event ->
            val payload = mapEvent(event)
            payload?.let(onEvent)
        }

        try {
            rawChannel.bind(eventName, callback)
        } catch (error: IllegalStateException) {
            RealtimeLog.logger.error(error) { "[Pusher] Cannot bind to event $eventName" }
        }
    }

    override val name: String
        get() = rawChannel.name

    override fun toString(): String =
        "PusherPrivateChannel(rawChannel=$rawChannel, listener=$listener, mapEvent=$mapEvent)"
}
