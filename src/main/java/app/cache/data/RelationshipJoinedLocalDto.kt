package app.cache.data

/**
 * A relationship with its properties.
 */
data class RelationshipJoinedLocalDto(
    val relationship: RelationshipLocalDto,
    val properties: List<RelationshipPropertyLocalDto>,
)
