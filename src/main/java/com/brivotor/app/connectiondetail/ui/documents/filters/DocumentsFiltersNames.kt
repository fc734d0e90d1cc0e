package com.brivotor.app.connectiondetail.ui.documents.filters

import app.logging3.LogLevel
import app.logging3.Logger
import events.EventChannel
import kotlinx.coroutines.flow.Flow

/*
 * The names under which the connection documents filters screen calls its helpers.
 */

fun Logger.isEnabled(level: LogLevel): Boolean = isLoggable(level)

/** The events as a flow for the screen to collect. */
internal val <T> EventChannel<T>.events: Flow<T> get() = flow
