/*
 * Inserts a list of items through the repository's relationship property upsert adapter inside one
 * Room transaction, returning Unit. The list is written as a unit: either every item commits or
 * none does.
 */
package app.cache.data;

import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import kotlin.Unit;

public final class InsertListCCallable implements Callable {
    public final PersonConnectionRepositoryImpl database;
    public final List items;

    public InsertListCCallable(PersonConnectionRepositoryImpl database, List list) {
        this.database = database;
        this.items = list;
    }

    // Writes the items inside a single database transaction.
    @Override
    public final Object call() throws Exception {
        PersonConnectionRepositoryImpl database = this.database;
        RoomDatabase roomDatabase = database.database;
        roomDatabase.beginTransaction();
        try {
            // An exception here bypasses setTransactionSuccessful, so endTransaction rolls back
            // all rows inserted from this list.
            database.relationshipPropertyUpsertAdapter.insert((List) this.items);
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
