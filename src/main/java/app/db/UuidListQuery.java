/*
 * Returns the column-0 value of every row of the bound query as a list of parsed UUIDs, in cursor
 * order. Unlike the readers that load relations, it runs one query with no transaction and no
 * loader calls, and passes false as the third DBUtil.query argument.
 */
package app.db;

import android.database.Cursor;

import app.db.converters.UuidConverters;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class UuidListQuery implements Callable {
    public final ProjectDao delegate;
    public final RoomSQLiteQuery query;

    public UuidListQuery(ProjectDao projectDao, RoomSQLiteQuery sqlQuery) {
        this.delegate = projectDao;
        this.query = sqlQuery;
    }

    @Override
    public final void finalize() {
        this.query.release();
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        Cursor query2 = DBUtil.query(this.delegate.__db, this.query, false);
        try {
            ArrayList arrayList = new ArrayList(query2.getCount());
            while (query2.moveToNext()) {
                // A NULL column is passed to parseUuid as null rather than read as a string.
                arrayList.add(UuidConverters.parseUuid(query2.isNull(0) ? null : query2.getString(0)));
            }
            return arrayList;
        } finally {
            query2.close();
        }
    }
}
