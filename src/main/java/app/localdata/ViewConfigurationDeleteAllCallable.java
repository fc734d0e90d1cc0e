package app.localdata;

import f4.u_2;

import java.util.concurrent.Callable;

public final class ViewConfigurationDeleteAllCallable implements Callable {
    public final ViewDao dao;

    public ViewConfigurationDeleteAllCallable(ViewDao viewDao) {
        this.dao = viewDao;
    }

    /**
     * The statement is acquired before the transaction. It is released in finally after the
     * transaction ends, so it is returned even when the delete throws.
     */
    @Override
    public final Object call() throws Exception {
        ViewDao viewDao = this.dao;
        f4.b0_2 deleteQuery = viewDao.deleteAllQuery;
        j4.f_2 statement = deleteQuery.a();
        u_2 roomDatabase = viewDao.database;
        roomDatabase.c();
        try {
            statement.u();
            roomDatabase.s();
            return ir.n_2.a;
        } finally {
            roomDatabase.n();
            deleteQuery.c(statement);
        }
    }
}
