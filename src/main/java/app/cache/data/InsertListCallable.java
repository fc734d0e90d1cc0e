/*
 * Inserts a list of items through the repository's user upsert adapter inside one Room transaction
 * and returns Unit. The single transaction makes the batch all-or-nothing, so a failing item
 * undoes the earlier ones.
 */
package app.cache.data;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import kotlin.Unit;

public final class InsertListCallable implements Callable {
    public final PersonConnectionRepositoryImpl database;
    public final List items;

    public InsertListCallable(PersonConnectionRepositoryImpl database, List items) {
        this.database = database;
        this.items = items;
    }

    // Writes the items inside a single database transaction.
    @Override
    public final Object call() throws Exception {
        PersonConnectionRepositoryImpl database = this.database;
        RoomDatabase roomDatabase = database.database;
        roomDatabase.beginTransaction();
        try {
            // A throw from insert skips the success mark, so the finally block's endTransaction
            // discards the partial batch.
            database.userUpsertAdapter.insert((List) this.items);
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
