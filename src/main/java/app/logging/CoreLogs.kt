/*
 * Holds one Logger instance, created once when the object is first accessed.
 */
package app.logging

import app.logging3.Logger

object CoreLogs {
  val coreLogger = Logger("wo.core")
}
