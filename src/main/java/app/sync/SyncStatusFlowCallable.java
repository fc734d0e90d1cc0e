/*
 * Reads the first SyncStatus row matching the bound identifier on each emission of the observed
 * Flow and returns null when nothing matches. It uses the DAO's database and keeps the bound
 * statement alive across runs.
 */
package app.sync;

import android.database.Cursor;




import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class SyncStatusFlowCallable implements Callable<SyncStatusLocalDto> {
    public final SyncStatusDao dao;
    public final RoomSQLiteQuery statement;

    public SyncStatusFlowCallable(SyncStatusDao dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public SyncStatusLocalDto call() {
        RoomDatabase database = dao.database;
        RoomSQLiteQuery statement = this.statement;
        Cursor query = DBUtil.query(database, statement, false);
        try {
            // Throws if the result set has no identifier column, rather than reading from a wrong
            // index.
            int columnIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(query, "identifier");
            SyncStatusLocalDto result = null;
            // Only the first row is read, and an empty result returns null. A NULL identifier
            // column still yields a DTO, one whose identifier is null.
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
        }
    }

    // The query is re-run for every emission, so it is released only when this callable is collected.
    @Override
    public void finalize() {
        statement.release();
    }
}
