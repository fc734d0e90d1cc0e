package app.cache.data

/**
 * A relationship with its properties.
 */
data class RelationshipJoinedLocalDto(
    @JvmField
    val relationship: RelationshipLocalDto,
    @JvmField
    val properties: List<RelationshipPropertyLocalDto>,
)
