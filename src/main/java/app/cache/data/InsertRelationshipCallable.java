/*
 * Passes one HideConnectionUpdateLocalDto to the repository's hide connection update adapter
 * inside a Room transaction and returns Unit. The transaction is begun through one local and
 * marked and ended through another, and both read the same repository field.
 */
package app.cache.data;

import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import kotlin.Unit;

public final class InsertRelationshipCallable implements Callable {
    public final PersonConnectionRepositoryImpl database;
    public final HideConnectionUpdateLocalDto item;

    public InsertRelationshipCallable(PersonConnectionRepositoryImpl database, HideConnectionUpdateLocalDto hideConnectionUpdateLocalDto) {
        this.database = database;
        this.item = hideConnectionUpdateLocalDto;
    }

    // Applies the update inside a single database transaction.
    @Override
    public final Object call() throws Exception {
        PersonConnectionRepositoryImpl database = this.database;
        RoomDatabase roomDatabase = database.database;
        // roomDatabase and roomDatabase2 hold the same object, so the transaction begun on the
        // first is the one marked and ended on the second.
        RoomDatabase roomDatabase2 = database.database;
        roomDatabase.beginTransaction();
        try {
            // An exception from handle skips setTransactionSuccessful, so endTransaction rolls
            // back and the exception propagates.
            database.hideConnectionUpdateAdapter.handle(this.item);
            roomDatabase2.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase2.endTransaction();
        }
    }
}
