/*
 * Inserts one ConnectionPromptEntryLocalDto through the database's connectionPromptEntryAdapter
 * inside its own transaction, then returns Kotlin's Unit so a Callable<Object> runner gets a
 * non-null value.
 */
package app.card;

import app.connection.local.ConnectionPromptEntryLocalDto;

import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import kotlin.Unit;

public final class InsertEntityCallable2 implements Callable<Object> {
    public final ConnectionPromptEntryLocalDto entity;

    public final AppDatabase dao;

    public InsertEntityCallable2(AppDatabase dao, ConnectionPromptEntryLocalDto entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase roomDatabase = this.dao.database;
        roomDatabase.beginTransaction();
        try {
            this.dao.connectionPromptEntryAdapter.insert(this.entity);
            // Success is marked only after insert returns; if insert throws, this is skipped and
            // endTransaction rolls the write back.
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
