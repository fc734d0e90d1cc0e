/*
 * Wraps a subscribed presence channel together with the connection logger and the event-to-payload
 * mapping. Data class equality over all three properties is what PusherChannels.unsubscribe relies
 * on when removing it from its map.
 */
package app.realtime.pusher

import com.pusher.client.channel.PresenceChannel
import com.pusher.client.channel.PusherEvent

data class PresencePusherChannel(
    val rawChannel: PresenceChannel,
    val connectionStateMonitor: ConnectionStateLogger,
    val mapEvent: (PusherEvent?) -> String?,
) : NamedChannel {
    override val name: String
        get() = rawChannel.name

    override fun toString(): String =
        "PusherPresenceChannel(rawChannel=$rawChannel, connectionStateMonitor=$connectionStateMonitor, mapEvent=$mapEvent)"
}
