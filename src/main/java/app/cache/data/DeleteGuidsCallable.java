/*
 * Inserts the given list through the repository's person connection upsert adapter inside one Room
 * transaction and returns Unit.
 */
package app.cache.data;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import kotlin.Unit;

public final class DeleteGuidsCallable implements Callable {
    public final List field;
    public final PersonConnectionRepositoryImpl repository;

    public DeleteGuidsCallable(PersonConnectionRepositoryImpl personConnectionRepositoryImpl, List list) {
        super();
        this.repository = personConnectionRepositoryImpl;
        this.field = list;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase roomDatabase = this.repository.database;
        roomDatabase.beginTransaction();
        try {
            this.repository.personConnectionUpsertAdapter.insert(this.field);
            // The commit flag is set after the insert, so a failing insert is rolled back when
            // finally ends the transaction.
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
