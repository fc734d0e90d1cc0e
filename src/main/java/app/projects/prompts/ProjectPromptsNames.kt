package app.projects.prompts

import app.connections.model.Connection
import identifiers.Identifier
import java.util.UUID

/** The connection's id. */
internal val Connection.id: Identifier<Connection, UUID> get() = connectionId
