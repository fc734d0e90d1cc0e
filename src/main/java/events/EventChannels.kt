package events

import androidx.lifecycle.ViewModel

/** An event channel of this view model, closed when the view model is cleared. */
fun <EventT> ViewModel.eventChannels(): EventChannel<EventT> = EventChannelFactory.create(this)
