/*
 * Turns each row of the bound query into a project-document read object, built from the UUID in
 * column 0 and the document relation looked up for it. Inside one transaction the cursor is read
 * twice. The first pass gathers column-0 keys for loadDocumentRelations, and the second builds the
 * list. The query is released when the callable is finalized.
 */
package app.db;

import android.database.Cursor;

import app.db.converters.UuidConverters;
import app.documents.local.DocumentReadLocalDto;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.collection.ArrayMap;

public final class ItemBoxListCallable implements Callable {
    public final ProjectDao this$0;
    public final RoomSQLiteQuery $query;

    public ItemBoxListCallable(ProjectDao projectDao, RoomSQLiteQuery sqlQuery) {
        this.this$0 = projectDao;
        this.$query = sqlQuery;
    }

    @Override
    public final void finalize() {
        this.$query.release();
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        RoomDatabase roomDatabase = this.this$0.__db;
        roomDatabase.beginTransaction();
        try {
            Cursor query = DBUtil.query(roomDatabase, this.$query, true);
            try {
                ArrayMap<String, DocumentReadLocalDto> arrayMap = new ArrayMap<>();
                while (query.moveToNext()) {
                    // Column 0 is read by position, so the query's first column must hold the key
                    // string; repeated keys collapse into one map entry.
                    arrayMap.put(query.getString(0), null);
                }
                query.moveToPosition(-1);
                this.this$0.loadDocumentRelations(arrayMap);
                ArrayList arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    // The lookup uses the raw column string, while the UUID is parsed from that
                    // same string; a key with no loaded relation yields null.
                    arrayList.add(new ProjectDocumentReadLocalDto(UuidConverters.parseUuid(query.isNull(0) ? null : query.getString(0)), arrayMap.getOrDefault(query.getString(0), null)));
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
