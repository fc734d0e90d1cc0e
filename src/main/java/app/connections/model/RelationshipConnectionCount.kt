/*
 * Relationship id and name, paired with a count of connections.
 */
package app.connections.model

import identifiers.Identifier
import java.util.UUID

data class RelationshipConnectionCount(
    val id: Identifier<Relationship, UUID>,
    val name: String,
    val connectionCount: Int,
)
