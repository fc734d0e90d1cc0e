/*
 * Every call here ends in logIfEnabled, which asks the Logger's isLoggable before it builds the
 * message and then hands the level, throwable and text to its log. The level-named functions fix
 * the level. The short, if- and log-prefixed forms only forward to them, and the String overloads
 * wrap the text in a lambda. Because most of these are inline, the message lambda is inlined at
 * the call site, so no lambda object is allocated.
 */
package app.logging3

// The ways callers log through a Logger, under the names they call. Each builds its message only
// when some sink takes the level, so a message costs nothing when nobody would see it.

inline fun Logger.logIfEnabled(level: LogLevel, throwable: Throwable? = null, message: () -> String) {
  // The check comes first, so message() runs zero times for a disabled level, together with any
  // side effects it has.
  if (isLoggable(level)) log(level, throwable, message())
}

/**
 * Equal to logIfEnabled, and inline so that the lambda is still inlined at the caller.
 */
inline fun Logger.log(level: LogLevel, throwable: Throwable? = null, message: () -> String) = logIfEnabled(level, throwable, message)
/**
 * The caller has already built the string, so the check here only saves the sink call and not the
 * formatting.
 */
fun Logger.log(priority: LogLevel, throwable: Throwable?, message: String) = logIfEnabled(priority, throwable) { message }

inline fun Logger.verbose(t: Throwable? = null, message: () -> String) = logIfEnabled(LogLevel.VERBOSE, t, message)
inline fun Logger.debug(t: Throwable? = null, message: () -> String) = logIfEnabled(LogLevel.DEBUG, t, message)
inline fun Logger.info(t: Throwable? = null, message: () -> String) = logIfEnabled(LogLevel.INFO, t, message)
inline fun Logger.warn(t: Throwable? = null, message: () -> String) = logIfEnabled(LogLevel.WARN, t, message)
inline fun Logger.error(t: Throwable? = null, message: () -> String) = logIfEnabled(LogLevel.ERROR, t, message)

inline fun Logger.v(t: Throwable? = null, message: () -> String) = verbose(t, message)
inline fun Logger.d(t: Throwable? = null, message: () -> String) = debug(t, message)
inline fun Logger.i(t: Throwable? = null, message: () -> String) = info(t, message)
inline fun Logger.w(t: Throwable? = null, message: () -> String) = warn(t, message)
inline fun Logger.e(t: Throwable? = null, message: () -> String) = error(t, message)
/**
 * The message comes first and the throwable second, unlike the lambda forms; the String parameter
 * type picks this overload.
 */
fun Logger.w(message: String, error: Throwable? = null) = warn(error) { message }
fun Logger.e(message: String, error: Throwable? = null) = error(error) { message }

inline fun Logger.ifVerbose(exception: Throwable? = null, message: () -> String) = verbose(exception, message)
inline fun Logger.ifDebug(exception: Throwable? = null, message: () -> String) = debug(exception, message)
inline fun Logger.ifWarn(exception: Throwable? = null, message: () -> String) = warn(exception, message)
inline fun Logger.ifError(exception: Throwable? = null, message: () -> String) = error(exception, message)
inline fun Logger.ifDebugLog(exception: Throwable? = null, message: () -> String) = debug(exception, message)
inline fun Logger.ifWarnLog(exception: Throwable? = null, message: () -> String) = warn(exception, message)
inline fun Logger.ifErrorLog(exception: Throwable? = null, message: () -> String) = error(exception, message)

inline fun Logger.logDebug(t: Throwable? = null, message: () -> String) = debug(t, message)
inline fun Logger.logInfo(t: Throwable? = null, message: () -> String) = info(t, message)
inline fun Logger.logWarn(t: Throwable? = null, message: () -> String) = warn(t, message)
inline fun Logger.logError(t: Throwable? = null, message: () -> String) = error(t, message)

/**
 * Lets callers skip work of their own, such as gathering data for several lines, when the level is
 * off.
 */
fun Logger.isEnabled(level: LogLevel): Boolean = isLoggable(level)
