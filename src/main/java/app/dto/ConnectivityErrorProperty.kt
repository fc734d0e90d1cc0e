/*
 * A property form of the connectivity check that only delegates to isConnectivityError().
 */
package app.dto

/** [isConnectivityError] as a property, as some callers read it. */
val Throwable.isConnectivityError: Boolean
    @JvmName("isConnectivityErrorProperty") get() = isConnectivityError()
