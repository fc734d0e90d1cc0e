package app.dto

/** Whether [error] is a failure to reach the server (no connection, timeout), as opposed to an error answer. */
fun isConnectivityError(error: Throwable): Boolean = error.isConnectivityError()
