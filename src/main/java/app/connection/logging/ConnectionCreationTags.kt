package app.connection.logging

import app.logging.Logger

/**
 * Logging identity for connection creation.
 */
object ConnectionCreationTags {
    /**
     * Logger for connection creation.
     */
    val connectionCreationLogger = Logger("wo.connectionCreation")
}
