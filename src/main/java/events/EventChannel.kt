/*
 * Buffers one-off view model events in a channel read as a flow; the factory closes it when the
 * owning view model is cleared.
 */
package events

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * One-off events from a view model to its screen (navigate, finish, show a message). Each event
 * is delivered once, in the order sent: events sent while the screen is not collecting wait in
 * the channel until it collects again, and none is replayed to a later collector.
 */
class EventChannel<EventT> : AutoCloseable {

    private val channel = Channel<EventT>(Channel.UNLIMITED)

    /**
     * Each event goes to only one collector, even when several collect.
     */
    val flow: Flow<EventT> = channel.receiveAsFlow()

    fun send(event: EventT) {
        // The unbounded buffer means trySend fails only after close; its result is ignored, so
        // such an event is dropped.
        channel.trySend(event)
    }

    /** The same as [send], under the name the Java click dispatchers call. */
    fun post(event: EventT) = send(event)

    override fun close() {
        channel.close()
    }
}

object EventChannelFactory {
    /** An event channel that is closed when [owner] is cleared. */
    fun <EventT> create(owner: ViewModel): EventChannel<EventT> =
        EventChannel<EventT>().also(owner::addCloseable)
}
