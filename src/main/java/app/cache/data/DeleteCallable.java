/*
 * Executes the dao's shared update/delete statement in one Room transaction and returns Unit. Each
 * run borrows the single statement held by the dao's SharedSQLiteStatement and returns it before
 * the call ends.
 */
package app.cache.data;

import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class DeleteCallable implements Callable {
    public final OrganizationConnectionDaoImpl dao;

    public DeleteCallable(OrganizationConnectionDaoImpl dao) {
        this.dao = dao;
    }

    // Runs the shared delete statement in a transaction and hands the statement back afterwards.
    @Override
    public final Object call() throws Exception {
        OrganizationConnectionDaoImpl dao = this.dao;
        SharedSQLiteStatement deleteStatement = dao.deleteAllAdapter;
        // Acquiring before the transaction begins means the statement must still be released if
        // beginTransaction itself throws, which the surrounding order does not cover, so keep
        // acquire and release paired when reordering.
        SupportSQLiteStatement statement = deleteStatement.acquire();
        RoomDatabase roomDatabase = dao.database;
        roomDatabase.beginTransaction();
        try {
            // An exception here skips the success mark, so endTransaction discards the change and
            // release still returns the statement.
            statement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
            deleteStatement.release(statement);
        }
    }
}
