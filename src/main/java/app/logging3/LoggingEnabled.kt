/*
 * Exposes one read-only Boolean flag, isEnabled, for implementers to report.
 */
package app.logging3

interface LoggingEnabled {
  
  val isEnabled: Boolean
  
}
