package app.cache.data

import java.util.UUID
import kotlinx.coroutines.flow.a1_2

/**
 * A data access object for [RelationshipLocalDto]s and [RelationshipPropertyLocalDto]s.
 */
abstract class RelationshipDao {
    /**
     * Streams the relationship count.
     */
    abstract fun countRelationshipsStream(): a1_2

    /**
     * Streams a single relationship of a connection.
     *
     * @param connectionGuid the connection GUID.
     * @param relationshipGuid the relationship GUID.
     */
    abstract fun relationshipStream(
        connectionGuid: UUID,
        relationshipGuid: UUID,
    ): a1_2

    /**
     * Streams the properties of a relationship within a connection.
     *
     * @param connectionGuid the connection GUID.
     * @param relationshipGuid the relationship GUID.
     */
    abstract fun relationshipPropertiesStream(
        connectionGuid: UUID,
        relationshipGuid: UUID,
    ): a1_2
}
