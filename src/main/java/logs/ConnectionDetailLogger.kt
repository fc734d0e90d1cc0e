package logs

import app.logging3.Logger
import connection.ConnectionDetailLogs

/** The connection detail logger, under the top-level name that the documents screens import. */
val connectionDetailLogger: Logger get() = ConnectionDetailLogs.connectionDetailLogger
