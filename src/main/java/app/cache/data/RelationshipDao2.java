/*
 * Exposes Room reads of the Relationship and RelationshipProperty tables as coroutine Flows. Each
 * stream method acquires a pooled query, binds its arguments, and hands the query to a callable
 * that CoroutinesRoom reruns whenever the named table is invalidated. From then on the callable
 * owns the query and releases it in its finalizer, so these methods never release it themselves.
 */
package app.cache.data;

import java.util.UUID;

import app.db.converters.UuidConverters;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlinx.coroutines.flow.Flow;

public final class RelationshipDao2 extends RelationshipDao {
    public final RoomDatabase database;

    public RelationshipDao2(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
    }

    @Override
    public final Flow countRelationshipsStream() {
        // The query takes no arguments, so it is acquired with zero bindings and handed over
        // unbound.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(1) FROM Relationship", 0);
        // Only changes to Relationship retrigger the flow; the false argument means the callable
        // is not wrapped in a transaction by the flow.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"Relationship"}, new CountRelationshipsCallable(this, query));
    }

    // Binds each id, or null when it cannot be formatted.
    @Override
    public final Flow relationshipPropertiesStream(UUID relationshipId, UUID connectionId) {
        // Binding indexes are 1-based and follow the order of the placeholders: 1 is
        // relationshipGuid and 2 is connectionGuid.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n            SELECT * FROM RelationshipProperty\n            WHERE relationshipGuid = ? AND connectionGuid = ?\n        ", 2);
        String relationshipGuid = UuidConverters.formatUuid(relationshipId);
        // A bound NULL makes "relationshipGuid = ?" unknown in SQL, so no row matches and the flow
        // emits an empty list.
        if (relationshipGuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, relationshipGuid);
        }
        String connectionGuid = UuidConverters.formatUuid(connectionId);
        if (connectionGuid == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, connectionGuid);
        }
        // Only RelationshipProperty invalidations rerun this query; changes to Relationship do not
        // trigger it.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"RelationshipProperty"}, new GetRelationshipPropertiesCallable(this, query));
    }

    @Override
    public final Flow relationshipStream(UUID relationshipId, UUID connectionId) {
        // Placeholder 1 binds the relationship id against guid and placeholder 2 binds the
        // connection id against connectionGuid.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Relationship WHERE guid = ? AND connectionGuid = ?", 2);
        String relationshipGuid = UuidConverters.formatUuid(relationshipId);
        // Binding NULL makes "guid = ?" never true, so the flow emits null instead of throwing.
        if (relationshipGuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, relationshipGuid);
        }
        String connectionGuid = UuidConverters.formatUuid(connectionId);
        if (connectionGuid == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, connectionGuid);
        }
        // The flow reruns GetRelationshipCallable on each Relationship change, and each run reuses
        // this same bound query.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"Relationship"}, new GetRelationshipCallable(this, query));
    }
}
