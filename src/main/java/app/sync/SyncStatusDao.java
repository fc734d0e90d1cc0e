/*
 * Room-backed data source for SyncStatus rows keyed by identifier. Saving runs
 * SyncStatusInsertCallable through Room's coroutine executor, and a one-shot read runs
 * SyncStatusQueryCallable. An observed read wraps SyncStatusFlowCallable in a Flow that Room
 * re-queries whenever the SyncStatus table changes.
 */
package app.sync;

import android.os.CancellationSignal;


import kotlinx.coroutines.flow.Flow;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlin.coroutines.Continuation;

public final class SyncStatusDao extends SyncStatusDataSource {
    public final RoomDatabase database;
    public final SyncStatusInsertAdapter insertAdapter;

    public SyncStatusDao(RoomDatabase database) {
        super();
        this.database = database;
        this.insertAdapter = new SyncStatusInsertAdapter(database);
    }

    @Override
    public Object saveSyncStatus(SyncStatusLocalDto syncStatus, Continuation completion) {
        // Passing true makes Room run the insert in a transaction context; the callable yields
        // Unit.
        return CoroutinesRoom.execute(this.database, true, new SyncStatusInsertCallable(this, syncStatus),
                completion);
    }

    @Override
    public Object fetchIsSynced(String identifier, Continuation completion) {
        final String _sql = "SELECT * FROM SyncStatus WHERE identifier = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null identifier is bound as SQL NULL. Since = never matches NULL, the query then finds
        // no row and the call yields null.
        if (identifier == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, identifier);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal,
                new SyncStatusQueryCallable(this, _statement), completion);
    }

    @Override
    public Flow observeSyncStatus(String identifier) {
        final String _sql = "SELECT * FROM SyncStatus WHERE identifier = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (identifier == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, identifier);
        }
        // The table name list tells Room which table's invalidations trigger a fresh run of the
        // callable for the Flow.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"SyncStatus"},
                new SyncStatusFlowCallable(this, _statement));
    }
}
