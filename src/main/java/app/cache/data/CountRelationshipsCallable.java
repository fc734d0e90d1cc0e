/*
 * Reads the row count of the Relationship table for a Room flow, returning the first column boxed
 * as an Integer. The bound query is reused on every run and goes back to Room's pool only when
 * this callable is finalized.
 */
package app.cache.data;

import android.database.Cursor;

import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class CountRelationshipsCallable implements Callable {
    public final RelationshipDao2 dao;
    public final RoomSQLiteQuery query;

    public CountRelationshipsCallable(RelationshipDao2 dao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = dao;
        this.query = roomSQLiteQuery;
    }

    // Returns the single count column, or null when there is no value.
    @Override
    public final Object call() throws Exception {
        // The query is only read here and never released, because CoroutinesRoom may call this
        // again each time the Relationship table changes.
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            return (cursor.moveToFirst() && !cursor.isNull(0)) ? Integer.valueOf(cursor.getInt(0)) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Release waits for finalization because the flow can rerun call any number of times with the
     * same query object.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }
}
