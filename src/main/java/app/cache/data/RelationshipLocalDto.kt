package app.cache.data

import java.util.UUID

/**
 * Local row DTO for a Relationship.
 */
data class RelationshipLocalDto(
    val guid: UUID,
    val connectionGuid: UUID,
    val name: String,
)
