/*
 * Upserts one PersonConnectionLocalDto through the repository's person connection upsertion
 * adapter inside a Room transaction, returning Unit once the transaction has ended.
 */
package app.cache.data;

import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import kotlin.Unit;

public final class DeleteRelationshipCallable implements Callable {
    public final PersonConnectionRepositoryImpl database;
    public final PersonConnectionLocalDto item;

    public DeleteRelationshipCallable(PersonConnectionRepositoryImpl database, PersonConnectionLocalDto personConnectionLocalDto) {
        this.database = database;
        this.item = personConnectionLocalDto;
    }

    // Writes the item inside a single database transaction.
    @Override
    public final Object call() throws Exception {
        PersonConnectionRepositoryImpl database = this.database;
        RoomDatabase roomDatabase = database.database;
        roomDatabase.beginTransaction();
        try {
            // If the upsert throws, setTransactionSuccessful never runs, so endTransaction rolls
            // back and the caller sees the original exception rather than Unit.
            database.personConnectionUpsertionAdapter.upsert(this.item);
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
