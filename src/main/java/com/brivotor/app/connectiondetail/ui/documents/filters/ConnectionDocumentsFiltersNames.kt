package com.brivotor.app.connectiondetail.ui.documents.filters

import events.EventChannel
import kotlinx.coroutines.flow.Flow

/** The channel's events, as the screen collects them. */
internal val <T> EventChannel<T>.events: Flow<T> get() = flow
