/*
 * Maps every row of the bound query to a project read object holding the project columns and the
 * user loaded for its createdBy value. One transaction spans the main query and the loadUsers
 * call. The cursor is scanned for createdBy keys, loadUsers runs on that map, and the cursor is
 * rewound. A second scan then builds the list in row order. The bound query stays held until this
 * callable is finalized.
 */
package app.db;

import android.database.Cursor;


import app.db.converters.InstantConverters;
import app.db.converters.UuidConverters;
import app.model.user.UserLocalDto;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.collection.ArrayMap;

public final class ListDetailCallable implements Callable {
    public final ProjectDao this$0;
    public final RoomSQLiteQuery $query;

    public ListDetailCallable(ProjectDao projectDao, RoomSQLiteQuery sqlQuery) {
        this.this$0 = projectDao;
        this.$query = sqlQuery;
    }

    @Override
    public final void finalize() {
        // Deferred release keeps the query's bound arguments available for every call.
        this.$query.release();
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        RoomDatabase roomDatabase = this.this$0.__db;
        roomDatabase.beginTransaction();
        try {
            Cursor query = DBUtil.query(roomDatabase, this.$query, true);
            try {
                // The seven indices are resolved by name before any row is read; a column missing
                // from the result makes this throw.
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "guid");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "description");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "isArchived");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "isCancelled");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "createdBy");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
                // Duplicate createdBy values collapse to one key with a null value, so loadUsers
                // gets each key once; for rows by A, A, B it sees A and B.
                ArrayMap<String, UserLocalDto> arrayMap = new ArrayMap<>();
                while (query.moveToNext()) {
                    arrayMap.put(query.getString(columnIndexOrThrow6), null);
                }
                // Without rewinding, the second loop would find the cursor after the last row and
                // return an empty list.
                query.moveToPosition(-1);
                this.this$0.loadUsers(arrayMap);
                // Sized from getCount, the list ends up with exactly one entry per row, in cursor
                // order.
                ArrayList arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    ProjectLocalDto projectLocalDto = new ProjectLocalDto(
                            UuidConverters.parseUuid(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow)),
                            query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2),
                            query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3),
                            query.getInt(columnIndexOrThrow4) != 0,
                            query.getInt(columnIndexOrThrow5) != 0,
                            UuidConverters.parseUuid(query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6)),
                            InstantConverters.parseInstant(query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7))
                    );
                    // The user is null when loadUsers left that createdBy key without a value.
                    arrayList.add(new ProjectReadLocalDto(projectLocalDto, arrayMap.getOrDefault(query.getString(columnIndexOrThrow6), null)));
                }
                roomDatabase.setTransactionSuccessful();
                return arrayList;
            } finally {
                query.close();
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
