package com.brivotor.app.events

import androidx.lifecycle.ViewModel
import events.EventChannel
import events.EventChannelFactory

/** A one-off event channel of [owner], closed when the view model is cleared. */
fun <EventT> eventChannel(owner: ViewModel): EventChannel<EventT> = EventChannelFactory.create(owner)
