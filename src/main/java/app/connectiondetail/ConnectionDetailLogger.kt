package app.connectiondetail

import app.logging3.Logger
import connection.ConnectionDetailLogs

/** The connection detail screens' logger, under the name the filters screens import. */
val connectionDetailLogger: Logger get() = ConnectionDetailLogs.connectionDetailLogger
