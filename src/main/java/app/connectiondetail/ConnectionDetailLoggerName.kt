package app.connectiondetail

import app.logging3.Logger

/** The connection screens' logger, under the name the connection filters import it by. */
val connectionDetailLogger: Logger get() = connection.ConnectionDetailLogs.connectionDetailLogger
