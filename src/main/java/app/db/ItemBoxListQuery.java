/*
 * Builds a list of project-document read objects from the bound query. Each row's column-0 string
 * is parsed into a UUID and paired with the document relation loaded for that string. The cursor
 * is read twice inside one transaction: first to collect keys for loadDocumentRelations, then to
 * assemble the results. The query itself is returned to Room only on finalization.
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

public final class ItemBoxListQuery implements Callable {
    public final ProjectDao delegate;
    public final RoomSQLiteQuery query;

    public ItemBoxListQuery(ProjectDao projectDao, RoomSQLiteQuery sqlQuery) {
        this.delegate = projectDao;
        this.query = sqlQuery;
    }

    @Override
    public final void finalize() {
        // Release runs when the object is finalized, so call may run more than once with the same
        // bound arguments.
        this.query.release();
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        RoomDatabase roomDatabase = this.delegate.__db;
        roomDatabase.beginTransaction();
        try {
            Cursor query2 = DBUtil.query(roomDatabase, this.query, true);
            try {
                ArrayMap<String, DocumentReadLocalDto> arrayMap = new ArrayMap<>();
                while (query2.moveToNext()) {
                    arrayMap.put(query2.getString(0), null);
                }
                // Rewinding to before the first row lets the second loop start again at row 0
                // instead of finding the cursor already past the end.
                query2.moveToPosition(-1);
                this.delegate.loadDocumentRelations(arrayMap);
                ArrayList arrayList = new ArrayList(query2.getCount());
                while (query2.moveToNext()) {
                    arrayList.add(new ProjectDocumentReadLocalDto(
                            UuidConverters.parseUuid(query2.isNull(0) ? null : query2.getString(0)),
                            arrayMap.getOrDefault(query2.getString(0), null))
                    );
                }
                roomDatabase.setTransactionSuccessful();
                return arrayList;
            } finally {
                query2.close();
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
