package app.cache.data;

import java.util.concurrent.Callable;

/**
 * Clears the person connection table through the statement the delete adapter shares.
 */
public final class DeleteAllCallable implements Callable {
    public final PersonConnectionRepositoryImpl database;

    public DeleteAllCallable(PersonConnectionRepositoryImpl database) {
        this.database = database;
    }

    // Runs the shared delete statement in a transaction and hands the statement back afterwards.
    @Override
    public final Object call() throws Exception {
        PersonConnectionRepositoryImpl database = this.database;
        f4.b0_2 deleteStatement = database.deleteAllAdapter;
        j4.f_2 statement = deleteStatement.a();
        f4.u_2 roomDatabase = database.database;
        roomDatabase.c();
        try {
            // An exception here skips the success mark, so the delete is rolled back.
            statement.u();
            roomDatabase.s();
            return ir.n_2.a;
        } finally {
            roomDatabase.n();
            // Returns the statement after the transaction ends, even when the delete throws.
            deleteStatement.c(statement);
        }
    }
}
