/*
 * Maps every row of the bound RelationshipProperty query to a RelationshipPropertyLocalDto for a
 * Room flow. The three guid columns go through UuidConverters and name and value are read as
 * nullable strings. No transaction is opened, and the bound query is kept across reruns and
 * returned to Room's pool only when this callable is finalized.
 */
package app.cache.data;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Callable;

import app.db.converters.UuidConverters;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class GetRelationshipPropertiesCallable implements Callable {
    public final RelationshipDao2 dao;
    public final RoomSQLiteQuery query;

    public GetRelationshipPropertiesCallable(RelationshipDao2 dao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = dao;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Object call() throws Exception {
        // Each invocation opens and closes its own cursor, so repeated runs from the flow do not
        // share cursor state.
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            // All five lookups throw on a missing column, so the query's columns and these names
            // must stay in step.
            int guidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "guid");
            int relationshipGuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "relationshipGuid");
            int connectionGuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "connectionGuid");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
            // Presized to the row count; an empty result returns an empty list rather than null.
            ArrayList properties = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // value is reset to null on each row, so a SQL NULL in one row cannot carry over a
                // string from the previous row.
                String value = null;
                UUID guid = UuidConverters.parseUuid(cursor.isNull(guidIndex) ? null : cursor.getString(guidIndex));
                UUID relationshipGuid = UuidConverters.parseUuid(cursor.isNull(relationshipGuidIndex) ? null : cursor.getString(relationshipGuidIndex));
                UUID connectionGuid = UuidConverters.parseUuid(cursor.isNull(connectionGuidIndex) ? null : cursor.getString(connectionGuidIndex));
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                if (!cursor.isNull(valueIndex)) {
                    value = cursor.getString(valueIndex);
                }
                // The order of the list follows the cursor, which follows whatever order the query
                // produces.
                properties.add(new RelationshipPropertyLocalDto(guid, relationshipGuid, connectionGuid, name, value));
            }
            return properties;
        } finally {
            cursor.close();
        }
    }

    /**
     * The query must outlive each run because the flow reruns call with the same bound arguments.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }
}
