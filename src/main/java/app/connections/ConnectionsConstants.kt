package app.connections

import app.logging3.Logger

/**
 * Shared by the connections list, search, filters and hidden connections, so their log lines are
 * grouped under one tag.
 */
object ConnectionsConstants {
    val connectionsKey = Logger("wo.connections")
}
