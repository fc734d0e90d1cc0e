/*
 * Domain relationship, identified by id, with its named properties.
 */
package app.connections.model

import identifiers.Identifier
import java.util.UUID

data class Relationship(
    val id: Identifier<Relationship, UUID>,
    val name: String,
    val properties: List<RelationshipProperty>,
)
