/*
 * Holds the shared logger for the realtime package, under a fixed tag.
 */
package app.realtime

import app.logging3.Logger

object RealtimeLog {
    val logger = Logger("wo.realtime")
}
