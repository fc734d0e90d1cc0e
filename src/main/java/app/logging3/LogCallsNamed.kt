/*
 * Plain-string overloads that wrap the text in a lambda and go through logIfEnabled, so a disabled
 * level never reaches the sink.
 */
package app.logging3

/**
 * The log calls in the form some callers write them: the message as a plain string, the throwable
 * named `throwable`.
 */
fun Logger.info(message: String) = logIfEnabled(LogLevel.INFO, null) { message }

fun Logger.warn(throwable: Throwable?, message: String) = logIfEnabled(LogLevel.WARN, throwable) { message }

fun Logger.error(throwable: Throwable?, message: String) = logIfEnabled(LogLevel.ERROR, throwable) { message }
