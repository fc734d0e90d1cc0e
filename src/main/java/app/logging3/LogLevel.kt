/*
 * Entry order matters, because levels compare by ordinal against a minimum.
 */
package app.logging3

/**
 * Severity of a log message, from the most detailed to the most severe. A sink that logs a level
 * logs every level after it.
 */
enum class LogLevel {
  VERBOSE,
  DEBUG,
  INFO,
  WARN,
  ERROR,
}
