/*
 * Runs the DAO's one-shot SyncStatus lookup. It queries with the bound statement and maps the
 * first row's identifier into a SyncStatusLocalDto, or returns null when no row exists.
 */
package app.sync;

import android.database.Cursor;




import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class SyncStatusQueryCallable implements Callable<SyncStatusLocalDto> {
    public final SyncStatusDao dao;
    public final RoomSQLiteQuery statement;

    public SyncStatusQueryCallable(SyncStatusDao dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public SyncStatusLocalDto call() {
        RoomDatabase database = dao.database;
        RoomSQLiteQuery statement = this.statement;
        Cursor query = DBUtil.query(database, statement, false);
        try {
            int columnIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(query, "identifier");
            SyncStatusLocalDto result = null;
            // A NULL column value still produces a DTO, one whose identifier is null.
            if (query.moveToFirst()) {
                String identifier = null;
                if (!query.isNull(columnIndexOfIdentifier)) {
                    identifier = query.getString(columnIndexOfIdentifier);
                }
                result = new SyncStatusLocalDto(identifier);
            }
            return result;
        } finally {
            query.close();
            // The statement is released after a single run, once the cursor is closed, so each
            // instance serves exactly one query; fetchIsSynced builds a new one for every call.
            statement.release();
        }
    }
}
