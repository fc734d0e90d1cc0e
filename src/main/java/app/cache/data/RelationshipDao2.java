package app.cache.data;

import java.util.UUID;

import app.db.converters.UuidConverter;

/**
 * Builds the relationship queries and turns each into a stream bound to the tables it reads.
 */
public final class RelationshipDao2 extends RelationshipDao {
    public final f4.u_2 database;

    public RelationshipDao2(f4.u_2 roomDatabase) {
        this.database = roomDatabase;
    }

    @Override
    public final kotlinx.coroutines.flow.a1_2 countRelationshipsStream() {
        // No parameters; the stream reruns this count whenever the Relationship table changes.
        final f4.z_2 query = f4.z_2.d(0, "SELECT COUNT(1) FROM Relationship");
        // The table name list decides which changes trigger a rerun; it must name every table the
        // query reads.
        return f4.f_2.b(this.database, false, new String[]{"Relationship"}, new CountRelationshipsCallable(this, query));
    }

    // Binds each id, or null when it cannot be formatted.
    @Override
    public final kotlinx.coroutines.flow.a1_2 relationshipPropertiesStream(UUID relationshipId, UUID connectionId) {
        // Two placeholders, bound by position starting at 1, in the order of the WHERE clause.
        final f4.z_2 query = f4.z_2.d(2, "\n            SELECT * FROM RelationshipProperty\n            WHERE relationshipGuid = ? AND connectionGuid = ?\n        ");
        String relationshipGuid = UuidConverter.formatUuid(relationshipId);
        if (relationshipGuid == null) {
            // A null id binds SQL NULL, and equality with NULL is never true, so the result is
            // empty.
            query.k0(1);
        } else {
            query.r(1, relationshipGuid);
        }
        String connectionGuid = UuidConverter.formatUuid(connectionId);
        if (connectionGuid == null) {
            query.k0(2);
        } else {
            query.r(2, connectionGuid);
        }
        // Only RelationshipProperty changes rerun this stream.
        return f4.f_2.b(this.database, false, new String[]{"RelationshipProperty"}, new GetRelationshipPropertiesCallable(this, query));
    }

    /**
     * Binds each id by position; a null id binds SQL NULL, so no row can match.
     */
    @Override
    public final kotlinx.coroutines.flow.a1_2 relationshipStream(UUID relationshipId, UUID connectionId) {
        final f4.z_2 query = f4.z_2.d(2, "SELECT * FROM Relationship WHERE guid = ? AND connectionGuid = ?");
        String relationshipGuid = UuidConverter.formatUuid(relationshipId);
        if (relationshipGuid == null) {
            query.k0(1);
        } else {
            query.r(1, relationshipGuid);
        }
        String connectionGuid = UuidConverter.formatUuid(connectionId);
        if (connectionGuid == null) {
            query.k0(2);
        } else {
            query.r(2, connectionGuid);
        }
        // Only Relationship changes rerun this stream.
        return f4.f_2.b(this.database, false, new String[]{"Relationship"}, new GetRelationshipCallable(this, query));
    }
}
