package app.cache.data;

import android.database.Cursor;


import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import app.db.converters.UuidConverters;

public final class LoadRelationGuidsCallable implements Callable {
    public final RoomSQLiteQuery query;

    public final PersonConnectionRepositoryImpl repository;

    public LoadRelationGuidsCallable(PersonConnectionRepositoryImpl personConnectionRepositoryImpl, RoomSQLiteQuery roomSQLiteQuery) {
        super();
        this.repository = personConnectionRepositoryImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Object call() throws Exception {
        // Only column 0 is read, so the query must select the guid first.
        Cursor query = DBUtil.query(this.repository.database, this.query, false);
        try {
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(UuidConverters.parseUuid(query.isNull(0) ? null : query.getString(0)));
            }
            return arrayList;
        } finally {
            query.close();
            // The query is released after one call, so this callable must not run twice.
            this.query.release();
        }
    }
}
