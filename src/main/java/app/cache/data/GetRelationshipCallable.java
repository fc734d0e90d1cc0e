/*
 * Reads at most one RelationshipLocalDto from the bound query for a Room flow, mapping the guid
 * and connectionGuid columns through UuidConverters and name as a nullable string. No transaction
 * is opened around the read. The query stays bound across runs and is released only when the
 * callable is finalized.
 */
package app.cache.data;

import android.database.Cursor;


import java.util.UUID;
import java.util.concurrent.Callable;

import app.db.converters.UuidConverters;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class GetRelationshipCallable implements Callable {
    public final RelationshipDao2 dao;
    public final RoomSQLiteQuery query;

    public GetRelationshipCallable(RelationshipDao2 dao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = dao;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Object call() throws Exception {
        // A new cursor is opened on every run, since the flow calls this again whenever the
        // Relationship table changes.
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            // Each index lookup throws when the column is missing from the result, so this fails
            // before any row is read.
            int guidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "guid");
            int connectionGuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "connectionGuid");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            RelationshipLocalDto relationship = null;
            String name = null;
            // An empty result, such as when a bound id was null and no row matches, leaves the
            // result null.
            if (cursor.moveToFirst()) {
                UUID guid = UuidConverters.parseUuid(cursor.isNull(guidIndex) ? null : cursor.getString(guidIndex));
                UUID connectionGuid = UuidConverters.parseUuid(cursor.isNull(connectionGuidIndex) ? null : cursor.getString(connectionGuidIndex));
                // A SQL NULL name stays null in the created object.
                if (!cursor.isNull(nameIndex)) {
                    name = cursor.getString(nameIndex);
                }
                relationship = new RelationshipLocalDto(guid, connectionGuid, name);
            }
            return relationship;
        } finally {
            cursor.close();
        }
    }

    /**
     * Release is left to finalization because the same query serves every rerun of the flow.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }
}
