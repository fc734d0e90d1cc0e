package app.cache.data;

import java.util.concurrent.Callable;

/**
 * Clears the connection table through the statement object the delete adapter shares.
 */
public final class DeleteCallable implements Callable {
    public final OrganizationConnectionDaoImpl dao;

    public DeleteCallable(OrganizationConnectionDaoImpl dao) {
        this.dao = dao;
    }

    // Runs the shared delete statement in a transaction and hands the statement back afterwards.
    @Override
    public final Object call() throws Exception {
        OrganizationConnectionDaoImpl dao = this.dao;
        f4.b0_2 deleteStatement = dao.deleteAllAdapter;
        j4.f_2 statement = deleteStatement.a();
        f4.u_2 roomDatabase = dao.database;
        roomDatabase.c();
        try {
            // Any exception here skips marking the transaction successful, so the delete is rolled
            // back.
            statement.u();
            roomDatabase.s();
            return ir.n_2.a;
        } finally {
            roomDatabase.n();
            // Runs after the transaction ends so the statement is returned even when the delete
            // throws.
            deleteStatement.c(statement);
        }
    }
}
