/*
 * Upserts one user record into the owning repository's Room database inside an explicit
 * transaction. call() begins the transaction, runs the repository's upsert adapter, marks success
 * and returns Kotlin's Unit. The finally block ends the transaction, so if the upsert throws, the
 * transaction is rolled back.
 */
package app.cache.data;

import app.model.user.UserLocalDto;

import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import kotlin.Unit;

public final class ClearConnectionCallable implements Callable {
    public final PersonConnectionRepositoryImpl owner;
    public final UserLocalDto entities;

    public ClearConnectionCallable(PersonConnectionRepositoryImpl personConnectionRepositoryImpl, UserLocalDto user) {
        this.owner = personConnectionRepositoryImpl;
        this.entities = user;
    }

    @Override
    public final Object call() throws Exception {
        PersonConnectionRepositoryImpl owner = this.owner;
        RoomDatabase room = owner.database;
        RoomDatabase room2 = owner.database;
        room.beginTransaction();
        try {
            owner.userUpsertionAdapter.upsert(this.entities);
            room2.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            room2.endTransaction();
        }
    }
}
