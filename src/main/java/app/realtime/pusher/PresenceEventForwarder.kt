/*
 * Turns a presence event into its payload through the channel's mapEvent and hands it to the
 * typing handler; a null payload is dropped.
 */
package app.realtime.pusher

import app.realtime.TypingEventHandler
import com.pusher.client.channel.PusherEvent

class PresenceEventForwarder(
    private val channel: PresencePusherChannel,
    private val listener: TypingEventHandler,
) : (PusherEvent) -> Unit {
    override fun invoke(event: PusherEvent) {
        channel.mapEvent(event)?.let { payload -> listener(payload) }
    }
}
