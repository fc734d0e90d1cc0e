/*
 * Runs a prepared Room query and maps each row's guid and name columns into a list of
 * ProjectPropertyLocalDto, closing the cursor and releasing the query whether mapping succeeds or
 * throws.
 */
package app.db;

import android.database.Cursor;


import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import app.db.converters.UuidConverters;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;

public final class ProjectGuidQuery implements Callable {
    public final ProjectDao dao;
    public final RoomSQLiteQuery query;

    public ProjectGuidQuery(final ProjectDao dao, final RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        final Cursor query = DBUtil.query(this.dao.__db, this.query, false);
        try {
            // Both lookups throw IllegalArgumentException when the result set lacks a guid or name
            // column.
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "guid");
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
            final ArrayList list = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                UUID fromNullableToUuid;
                // A NULL guid is still passed to parseUuid as null, so that converter decides the
                // DTO's id for such rows.
                if (query.isNull(columnIndexOrThrow)) {
                    fromNullableToUuid = UuidConverters.parseUuid(null);
                }
                else {
                    fromNullableToUuid = UuidConverters.parseUuid(query.getString(columnIndexOrThrow));
                }
                // The constructor takes name first and guid second; a NULL name column stays null.
                list.add(new ProjectPropertyLocalDto((String)(query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2)), fromNullableToUuid));
            }
            return list;
        }
        finally {
            query.close();
            // Releasing hands the RoomSQLiteQuery back to Room's shared pool, so it must not be
            // used after this call.
            this.query.release();
        }
    }
}
