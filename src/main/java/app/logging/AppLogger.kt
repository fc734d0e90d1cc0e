/*
 * Holds one shared app-wide logger, created when the object first loads.
 */
package app.logging

import app.logging3.Logger

object AppLogger {
  /**
   * Logger for app-wide code that belongs to no one feature, tagged "wo.app".
   */
  val logger = Logger("wo.app")
}
