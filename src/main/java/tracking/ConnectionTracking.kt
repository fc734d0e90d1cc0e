package tracking

import app.connections.model.Connection
import eventproperties.connectionProperties

/** The connection's analytics event parameters (its kind and id). */
fun Connection.connectionParameters(): Map<String, String?> = connectionProperties(this)
