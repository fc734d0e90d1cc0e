/*
 * Holds display data for one relationship: its own id, its connection's id, its name, and whether
 * it has properties to view.
 */
package app.profile.compose

import app.connections.model.Connection
import app.connections.model.Relationship
import identifiers.Identifier
import java.util.UUID

data class RelationshipViewData(
    val id: Identifier<Relationship, UUID>,
    val connectionId: Identifier<Connection, UUID>,
    val name: String,
    val hasPropertiesToView: Boolean,
)
