package app.cache.data

import java.util.UUID

/**
 * Local row DTO for a RelationshipProperty.
 */
data class RelationshipPropertyLocalDto(
    val guid: UUID,
    val relationshipGuid: UUID,
    val connectionGuid: UUID,
    val name: String,
    val value: String,
)
