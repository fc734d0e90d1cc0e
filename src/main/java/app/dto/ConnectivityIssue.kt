/*
 * Both forms delegate to isConnectivityError(), so they always agree with it.
 */
package app.dto

/** [isConnectivityError] under the names the document screens read it by (property and call). */
val Throwable.isConnectivityIssue: Boolean get() = isConnectivityError()

/**
 * On the JVM the property getter already takes the name isConnectivityIssue with the same
 * Throwable parameter, so the function needs another name.
 */
@JvmName("connectivityIssue")
fun Throwable.isConnectivityIssue(): Boolean = isConnectivityError()
