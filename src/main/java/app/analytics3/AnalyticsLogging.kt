/*
 * Holds the shared logger that the analytics trackers write their messages to.
 */
package app.analytics3

import app.logging3.Logger

object AnalyticsLogging {

    val logger = Logger("wo.analytics")
}
