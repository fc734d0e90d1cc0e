package app.connection.logging

import app.logging3.Logger

/**
 * Shared by the person and organization connection creation and edit screens.
 */
val connectionCreationLogger = Logger("wo.connectionCreation")
