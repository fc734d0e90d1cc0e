/*
 * Runs the repository's shared update/delete statement against its Room database inside one
 * transaction and returns Unit as the callable's result. The statement object comes from a shared
 * holder, so each run borrows it and gives it back before returning.
 */
package app.cache.data;

import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class DeleteAllCallable implements Callable {
    public final PersonConnectionRepositoryImpl database;

    public DeleteAllCallable(PersonConnectionRepositoryImpl database) {
        this.database = database;
    }

    // Runs the shared delete statement in a transaction and hands the statement back afterwards.
    @Override
    public final Object call() throws Exception {
        PersonConnectionRepositoryImpl database = this.database;
        SharedSQLiteStatement deleteStatement = database.deleteAllQuery;
        // The borrowed statement must reach the release in the finally block on every path,
        // including when execution throws, or the shared holder keeps it checked out.
        SupportSQLiteStatement statement = deleteStatement.acquire();
        RoomDatabase roomDatabase = database.database;
        roomDatabase.beginTransaction();
        try {
            // The affected-row count is ignored; if this throws, setTransactionSuccessful is
            // skipped and endTransaction rolls the change back before the exception propagates.
            statement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
            deleteStatement.release(statement);
        }
    }
}
