package app.logging3

/**
 * Logger only dispatches to LogSink instances, and this interface is not one.
 */
interface LogSink2 {
  fun logError(throwable: Throwable, vararg messages: String)

  fun setKey(key: String, value: String)

  fun logMessage(message: String)
}
