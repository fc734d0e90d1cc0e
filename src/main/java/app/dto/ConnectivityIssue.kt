package app.dto

/** [isConnectivityError] under the names the document screens read it by (property and call). */
val Throwable.isConnectivityIssue: Boolean get() = isConnectivityError()

fun Throwable.isConnectivityIssue(): Boolean = isConnectivityError()
