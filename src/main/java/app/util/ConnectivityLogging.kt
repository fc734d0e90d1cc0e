package app.util

import app.logging3.Logger

/** [Logger.logConnectivityError] with the logger passed first, as the static-style callers write it. */
fun logConnectivityError(logger: Logger, throwable: Throwable, message: () -> String) =
    logger.logConnectivityError(throwable, message)
