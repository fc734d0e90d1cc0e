package events

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A flow of one-off events a view model emits for its screen: none is replayed to a later
 * collector, and emitting never suspends (the oldest waiting event gives way when the buffer is
 * full).
 */
fun <EventT> mutableEventFlow(): MutableSharedFlow<EventT> =
    MutableSharedFlow(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)
