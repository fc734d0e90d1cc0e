package app.navigation.state

import logging.Logger

/**
 * Entry point for navigation logging.
 */
object NavigationLog {

    /**
     * Shared logger for all navigation state classes.
     */
    val log = Logger("wo.navigation")
}
