package app.cache.data

import java.util.UUID
import kotlinx.coroutines.flow.Flow

/**
 * A data access object for [RelationshipLocalDto]s and [RelationshipPropertyLocalDto]s.
 */
abstract class RelationshipDao {
    /**
     * Streams the relationship count.
     */
    abstract fun countRelationshipsStream(): Flow<Int?>

    /**
     * Streams a single relationship of a connection.
     *
     * @param connectionGuid the connection GUID.
     * @param relationshipGuid the relationship GUID.
     */
    abstract fun relationshipStream(
        connectionGuid: UUID,
        relationshipGuid: UUID,
    ): Flow<RelationshipLocalDto?>

    /**
     * Streams the properties of a relationship within a connection.
     *
     * @param connectionGuid the connection GUID.
     * @param relationshipGuid the relationship GUID.
     */
    abstract fun relationshipPropertiesStream(
        connectionGuid: UUID,
        relationshipGuid: UUID,
    ): Flow<List<RelationshipPropertyLocalDto>>
}
