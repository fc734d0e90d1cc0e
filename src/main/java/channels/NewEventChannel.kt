package channels

import events.EventChannel

/** A new event channel (one-off events from a view model to its screen). */
fun <EventT> newEventChannel(): EventChannel<EventT> = EventChannel()
