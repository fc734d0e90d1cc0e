/*
 * Holds one stored relationship property row linked by GUID to its relationship and connection,
 * and converts it for the domain.
 */
package app.cache.data

import app.connections.model.RelationshipProperty
import identifiers.Identifier
import java.util.UUID

/**
 * Local row DTO for a RelationshipProperty.
 */
data class RelationshipPropertyLocalDto(
    @JvmField
    val guid: UUID,
    @JvmField
    val relationshipGuid: UUID,
    @JvmField
    val connectionGuid: UUID,
    @JvmField
    val name: String,
    @JvmField
    val value: String,
) {
    /**
     * The relationship and connection GUIDs are not carried over.
     */
    fun toRelationshipProperty() = RelationshipProperty(
        id = Identifier(guid),
        name = name,
        value = value,
    )
}
