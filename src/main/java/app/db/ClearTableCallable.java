package app.db;

import java.util.concurrent.Callable;

/**
 * Deletes all rows through the shared delete statement inside one transaction.
 */
public final class ClearTableCallable implements Callable {
    public final ProjectDao delegate;

    public ClearTableCallable(ProjectDao projectDao) {
        this.delegate = projectDao;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        ProjectDao this$0 = this.delegate;
        f4.b0_2 sharedSQLiteStatement = this$0.deleteAllProjectPropertiesWriter;
        j4.f_2 acquire = sharedSQLiteStatement.a();
        this$0.database.c();
        try {
            acquire.u();
            // Marks the transaction successful; if the statement throws, the end call in finally
            // rolls it back.
            this$0.database.s();
            return ir.n_2.a;
        } finally {
            this$0.database.n();
            // Releases the shared statement after the transaction ends, even on failure.
            sharedSQLiteStatement.c(acquire);
        }
    }
}
