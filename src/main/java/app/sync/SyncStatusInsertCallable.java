/*
 * Runs one SyncStatus insert inside an explicit database transaction and returns Unit to the
 * coroutine caller.
 */
package app.sync;


import kotlin.Unit;

import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;

public final class SyncStatusInsertCallable implements Callable<Unit> {
    public final SyncStatusDao dao;
    public final SyncStatusLocalDto entity;

    public SyncStatusInsertCallable(SyncStatusDao dao, SyncStatusLocalDto entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public Unit call() {
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            dao.insertAdapter.insert(entity);
            // Reached only if the insert did not throw; otherwise endTransaction rolls the insert
            // back.
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
