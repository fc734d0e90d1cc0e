package app.projects

import identifiers.Identifier
import app.connections.model.Connection
import java.util.UUID

/**
 * A project's link to a connection; only the id form exists, so a `when` over it needs one branch.
 */
/** A project's relation, as the project form removes it. */
typealias ProjectRelationId = ConnectionRef

sealed interface ConnectionRef {
    data class ConnectionById(val id: Identifier<Connection, UUID>) : ConnectionRef {
        override fun toString(): String = "Connection(id=$id)"
    }
}
