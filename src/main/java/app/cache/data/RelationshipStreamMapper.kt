package app.cache.data

/**
 * Maps relationship and properties data from flows into a joined DTO.
 */
class RelationshipStreamMapper {
    /**
     * Combines a [RelationshipLocalDto] with its [RelationshipPropertyLocalDto] list.
     */
    operator fun invoke(
        relationship: RelationshipLocalDto?,
        properties: List<RelationshipPropertyLocalDto>,
    ): RelationshipJoinedLocalDto? {
        // A missing relationship gives null even when properties are present, so orphaned
        // properties are dropped.
        return relationship?.let { RelationshipJoinedLocalDto(it, properties) }
    }
}
