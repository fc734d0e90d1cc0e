/*
 * Runs the prepared document-GUID query and collects column 0 of every row, parsed to a UUID, into
 * a list in cursor order. A query with no rows gives an empty list.
 * TemplateDao.queryDocumentIdsByTemplate creates it. The query is released when the call ends,
 * including on failure, so each instance can be called only once.
 */
package app.template.data;

import java.util.List;
import android.database.Cursor;

import app.db.converters.UuidConverters;


import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class TemplateDocumentGuidsCallable implements Callable {
    public final RoomSQLiteQuery sqlQuery;
    public final TemplateDao dao;

    public TemplateDocumentGuidsCallable(TemplateDao templateDao, RoomSQLiteQuery sqlQuery) {
        this.dao = templateDao;
        this.sqlQuery = sqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        String string;
        RoomDatabase roomDatabase = this.dao.database;
        Cursor query = DBUtil.query(roomDatabase, sqlQuery, false);
        try {
            // The list is presized to the cursor's row count, because every row adds exactly one
            // element.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // A NULL column is passed to parseUuid as null rather than read as a string.
                if (query.isNull(0)) {
                    string = null;
                } else {
                    string = query.getString(0);
                }
                arrayList.add(UuidConverters.parseUuid(string));
            }
            return arrayList;
        } finally {
            query.close();
            sqlQuery.release();
        }
    }
}
