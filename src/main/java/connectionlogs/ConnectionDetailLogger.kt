package connectionlogs

import app.logging3.Logger
import connection.ConnectionDetailLogs

/** The connection detail screens' logger, under the name the unhide action imports. */
val connectionDetailLogger: Logger get() = ConnectionDetailLogs.connectionDetailLogger
