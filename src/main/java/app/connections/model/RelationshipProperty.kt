/*
 * Named value belonging to a relationship, with its own id.
 */
package app.connections.model

import identifiers.Identifier
import java.util.UUID

data class RelationshipProperty(
    val id: Identifier<RelationshipProperty, UUID>,
    val name: String,
    val value: String,
)
