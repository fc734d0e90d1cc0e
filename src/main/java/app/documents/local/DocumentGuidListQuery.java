/*
 * Runs a prepared Room query and converts the first column of every result row into a UUID,
 * returning them in cursor order. The cursor is closed and the query released in finally, so the
 * query object cannot be reused after one call.
 */
package app.documents.local;

import android.database.Cursor;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class DocumentGuidListQuery implements Callable {
    public final DocumentDao dao;

    public final RoomSQLiteQuery query;

    public DocumentGuidListQuery(DocumentDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        String str;
        Cursor cursor = DBUtil.query(this.dao.__db, this.query, false);
        try {
            // The list is sized to the row count up front. Column 0 is read by position, so the
            // query has to select the guid first.
            ArrayList<UUID> guids = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL column is handed to the converter as null instead of being read with
                // getString.
                if (cursor.isNull(0)) {
                    str = null;
                } else {
                    str = cursor.getString(0);
                }
                guids.add(app.db.converters.UuidConverters.parseUuid(str));
            }
            return guids;
        } finally {
            cursor.close();
            this.query.release();
        }
    }
}
