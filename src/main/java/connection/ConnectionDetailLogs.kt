package connection

import app.logging3.Logger

/**
 * Shared by a connection's detail, prompts, documents and projects screens.
 */
object ConnectionDetailLogs {
    val connectionDetailLogger = Logger("wo.connectionDetail")
}
