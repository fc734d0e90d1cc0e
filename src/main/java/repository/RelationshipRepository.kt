/*
 * Reads one relationship from the local store as a flow.
 */
package repository

import app.cache.data.RelationshipDao
import app.cache.data.RelationshipStreamMapper
import app.connections.model.Connection
import app.connections.model.Relationship
import app.connections.model.RelationshipStreamCollector
import identifiers.Identifier
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow

/**
 * A connection's relationships as stored locally.
 */
class RelationshipRepository(val dao: RelationshipDao) {

    /**
     * The relationship with its properties, again whenever either changes; nothing while it is not
     * stored.
     */
    fun relationship(id: Identifier<Relationship, UUID>, connectionId: Identifier<Connection, UUID>): Flow<Relationship> {
        // combine waits until both streams have emitted at least once and then re-maps on every
        // change to either, so a relationship is always paired with its current properties.
        val joined = combine(
            dao.relationshipStream(id.value, connectionId.value),
            dao.relationshipPropertiesStream(id.value, connectionId.value),
            RelationshipStreamMapper()::invoke,
        )
        // The collector forwards mapped values into this flow, and filterNotNull drops the nulls
        // it emits while the relationship is absent, so subscribers see only stored relationships.
        return flow<Relationship?> { joined.collect(RelationshipStreamCollector(this)) }.filterNotNull()
    }
}
