package app.realtime.pusher

import app.logging3.ifDebug
import app.logging3.ifError
import app.realtime.RealtimeLog
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

// Listens to events on a private channel.
// Sends the mapped event values to the producer scope.
// Closing the flow will unbind from the event
class PrivateChannelEventsFlow(
    private val connection: PrivatePusherChannel,
    private val eventName: String
) {
    /**
     * Suspends until the producer scope closes, so the binding lives exactly as long as the flow's
     * collector.
     */
    suspend fun collectEvents(scope: ProducerScope<String>) {
        // The callback adds the mapped event to the flow when triggered
        val callback = EventCallback {
            val mappedEvent = connection.mapEvent(it)
            if (mappedEvent != null) {
                // trySend never suspends the callback thread; if the channel is full or closed the
                // event is dropped.
                scope.trySend(mappedEvent)
            }
        }

        // Bind the callback to the event
        RealtimeLog.logger.ifDebug { "[Pusher] Bind to $eventName on channel ${connection.rawChannel.name}" }
        // A failed bind is only logged, so the flow stays open but receives no events.
        try {
            connection.rawChannel.bind(eventName, callback)
        } catch (ex: IllegalStateException) {
            RealtimeLog.logger.ifError(ex) { "[Pusher] Cannot bind to event $eventName" }
        }

        // When the flow closes unbind the event callback
        scope.awaitClose {
            RealtimeLog.logger.ifDebug { "[Pusher] Unbind from $eventName on channel ${connection.rawChannel.name}" }
            try {
                connection.rawChannel.unbind(eventName, callback)
            } catch (ex: IllegalStateException) {
                RealtimeLog.logger.ifError(ex) { "[Pusher] Cannot unbind from event $eventName" }
            }
        }
    }
}
