package app.connection.logging

import app.logging3.Logger

/**
 * Logging identity for connection creation.
 */
object ConnectionCreationTags {
    /**
     * Logger for connection creation.
     */
    val connectionCreationLogger = Logger("wo.connectionCreation")
}
