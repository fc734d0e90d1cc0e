/*
 * An AppLogSink with one minimum level for every tag. It maps each LogLevel onto the matching
 * android.util.Log priority and writes one Logcat entry per message.
 */
package app.logtargets

import android.util.Log
import app.logging3.AppLogSink
import app.logging3.LogLevel

/**
 * Writes the app's log messages of [minLevel] and above to Logcat, under each logger's tag, with
 * the stack trace of the throwable when there is one.
 */
class LogDestination(private val minLevel: LogLevel = LogLevel.DEBUG) : AppLogSink {

  /**
   * The tag is ignored; with the default DEBUG, VERBOSE is dropped and every other level passes.
   */
  override fun isLoggable(level: LogLevel, tag: String): Boolean = level >= minLevel

  override fun log(level: LogLevel, tag: String, throwable: Throwable?, message: String) {
    val priority = when (level) {
      LogLevel.VERBOSE -> Log.VERBOSE
      LogLevel.DEBUG -> Log.DEBUG
      LogLevel.INFO -> Log.INFO
      LogLevel.WARN -> Log.WARN
      LogLevel.ERROR -> Log.ERROR
    }
    val text = if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable)
    Log.println(priority, tag, text)
  }
}
