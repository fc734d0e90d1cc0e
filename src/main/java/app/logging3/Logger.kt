package app.logging3

import java.util.ArrayList

class Logger (val tag: String) {

  /**
   * Tells whether any sink would log a message of the given level for this logger's tag.
   * Call this before [log] to avoid building messages that won't be logged.
   *
   * @return true if some sink accepts the level and tag, false otherwise.
   */
  fun isLoggable(level: LogLevel): Boolean {
    // Stops at the first accepting sink. With no sinks it returns false.
    for (sink in sinks) {
      if (sink.isLoggable(level, tag)) {
        return true
      }
    }
    return false
  }

  /**
   * Calls [LogSink.log] on each sink that accepts the given level for this logger's tag.
   */
  fun log(level: LogLevel, t: Throwable?, message: String) {
    // Each accepting sink gets the message, and isLoggable is asked again here rather than reused
    // from an earlier check.
    for (sink in sinks) {
      if (sink.isLoggable(level, tag)) {
        sink.log(level, tag, t, message)
      }
    }
  }

  /**
   * log and isLoggable read only sinks, so adding to registeredSinks alone does not route
   * messages.
   */
  companion object {
    
    /**
     * List of registered sinks
     */
    @JvmField
    val registeredSinks = ArrayList<AppLogSink>()
    
    /**
     * Sinks that messages are dispatched to.
     */
    @JvmField
    var sinks: Array<LogSink> = emptyArray()
  }
}
