package app.cache.data

import java.util.UUID

/**
 * Local row DTO for a Relationship.
 */
data class RelationshipLocalDto(
    @JvmField
    val guid: UUID,
    @JvmField
    val connectionGuid: UUID,
    @JvmField
    val name: String,
)
