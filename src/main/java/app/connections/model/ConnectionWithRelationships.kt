/*
 * Sealed base that pairs one connection with its relationship list for each subtype.
 */
package app.connections.model

import identifiers.Identifier
import app.projects.Project
import java.util.UUID

sealed class ConnectionWithRelationships {

    abstract val connection: Connection
    abstract val relationships: List<Relationship>

}
