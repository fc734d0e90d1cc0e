package channels

import events.EventChannel

/** A channel of one-off events for a screen, each delivered once. */
fun <T> newEventChannel(): EventChannel<T> = EventChannel()
