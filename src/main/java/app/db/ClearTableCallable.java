/*
 * Runs the DAO's shared prepared statement as one update-or-delete inside a database transaction
 * and returns Kotlin's Unit. The statement is acquired before the transaction begins and handed
 * back only after the transaction has ended, even when the update throws.
 */
package app.db;

import java.util.concurrent.Callable;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class ClearTableCallable implements Callable {
    public final ProjectDao delegate;

    public ClearTableCallable(ProjectDao projectDao) {
        this.delegate = projectDao;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        ProjectDao this$0 = this.delegate;
        SharedSQLiteStatement sharedSQLiteStatement = this$0.__preparedStmtOfDeleteAllProjectProperties;
        // The finally block must pass this same acquired instance back to release, or the shared
        // statement is not returned.
        SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
        this$0.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this$0.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this$0.__db.endTransaction();
            sharedSQLiteStatement.release(acquire);
        }
    }
}
