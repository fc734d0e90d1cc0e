/*
 * Names the client events sent over presence channels and binds handlers to them. bind wraps the
 * handler in a PresenceEventForwarder and an EventForwardingListener, then registers that on the
 * raw channel under the event's wire name.
 */
package app.realtime

import app.realtime.pusher.EventForwardingListener
import app.realtime.pusher.PresenceEventForwarder
import app.realtime.pusher.PresencePusherChannel

/** The Pusher events the app sends from the client and binds on presence channels. */
enum class PusherEvent(val eventName: String) {
    /**
     * Pusher requires events sent by clients to carry the client- prefix.
     */
    TYPING("client-typing"),
}

/** Receives the data (JSON text) of one event on a presence channel. */
typealias TypingEventHandler = (String) -> Unit

/** Binds [handler] to [event] on this presence channel; events the channel cannot map are dropped. */
fun PresencePusherChannel.bind(event: PusherEvent, handler: TypingEventHandler) {
    rawChannel.bind(event.eventName, EventForwardingListener(PresenceEventForwarder(this, handler)))
}
