package app.navigation.state

import app.logging3.Logger

/**
 * Entry point for navigation logging.
 */
object NavigationLog {

    /**
     * Shared logger for all navigation state classes.
     */
    val log = Logger("wo.navigation")
}
