/*
 * Deletes every ViewConfiguration row inside a transaction, using the DAO's shared delete
 * statement, and returns Unit.
 */
package app.localdata;


import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class ViewConfigurationDeleteAllCallable implements Callable {
    public final ViewDao dao;

    public ViewConfigurationDeleteAllCallable(ViewDao viewDao) {
        this.dao = viewDao;
    }

    @Override
    public final Object call() throws Exception {
        ViewDao viewDao = this.dao;
        SharedSQLiteStatement deleteQuery = viewDao.deleteAllQuery;
        SupportSQLiteStatement statement = deleteQuery.acquire();
        RoomDatabase roomDatabase = viewDao.database;
        roomDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
            // The shared statement is handed back to its holder for reuse after the transaction
            // ends, even when the delete fails.
            deleteQuery.release(statement);
        }
    }
}
