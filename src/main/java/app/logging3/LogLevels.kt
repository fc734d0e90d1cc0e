package app.logging3

/** Whether this logger writes warnings. */
val Logger.isWarnEnabled: Boolean get() = isLoggable(LogLevel.WARN)

/** Whether this logger writes debug messages. */
val Logger.isDebugEnabled: Boolean get() = isLoggable(LogLevel.DEBUG)
