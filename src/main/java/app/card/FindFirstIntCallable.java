/*
 * Runs one Room query and returns the first column of its first row as an Integer. It returns null
 * when the query yields no rows or that cell is SQL NULL. No transaction is opened, and the query
 * object is released only when this instance is finalized.
 */
package app.card;

import android.database.Cursor;


import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class FindFirstIntCallable implements Callable {
    public final AppDatabase database;

    public final RoomSQLiteQuery query;

    public FindFirstIntCallable(AppDatabase database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase roomDatabase = this.database.roomDatabase;
        Cursor cursor = DBUtil.query(roomDatabase, this.query, false);
        try {
            // Only the first row is read, so any further rows the query returns are ignored.
            Integer value = cursor.moveToFirst() ? cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0)) : null;
            return value;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // The query is released here rather than after call(), so call() can be run more than once
        // while this instance is alive.
        this.query.release();
    }
}
