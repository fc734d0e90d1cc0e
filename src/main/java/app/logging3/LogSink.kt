package app.logging3

/**
 * Logger asks each sink isLoggable before every log call to it.
 */
interface LogSink {
  /**
   * Tells whether Logger should call [log] method of this sink.
   */
  fun isLoggable(level: LogLevel, tag: String): Boolean
  
  /**
   * Logs the message with provided level, tag, and error.
   */
  fun log(level: LogLevel, tag: String, throwable: Throwable?, message: String)
}
