@file:JvmName("ViewBindingDelegates")
@file:JvmMultifileClass

package app.dto

import java.io.IOException
import java.util.UUID

/**
 * True when a call failed because the backend could not be reached (no network, DNS failure,
 * timeout, dropped connection): these are logged as warnings and shown as connectivity alerts,
 * while every other failure is an error.
 */
fun Throwable.isConnectivityError(): Boolean = this is IOException

/** The text of an id as the backend's paths and query parameters take it. */
fun UUID.toIdString(): String = toString()
