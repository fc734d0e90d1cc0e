/*
 * Writes a list of ProjectPropertyValue entities through the DAO's insertion adapter inside one
 * transaction, returning Unit.
 */
package app.db;

import androidx.room.RoomDatabase;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

public final class InsertBatchG implements Callable {
    public final ProjectDao dao;
    public final List items;

    public InsertBatchG(final ProjectDao dao, final List items) {
        this.dao = dao;
        this.items = items;
    }

    @Override
    public final Object call() throws Exception {
        final RoomDatabase database = this.dao.__db;
        database.beginTransaction();
        try {
            this.dao.__insertionAdapterOfProjectPropertyValue.insert(this.items);
            // If insertion throws, this is skipped and endTransaction rolls the whole batch back.
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        }
        finally {
            database.endTransaction();
        }
    }
}
